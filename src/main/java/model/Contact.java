/*
 * Plain mutable pair; both fields are null until a caller sets them.
 */
package model;

/**
 * A phone contact row of the contacts screen: display name and phone number.
 */
public class Contact {
    public String name;
    public String number;
}
