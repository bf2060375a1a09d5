/*
 * Shows the contact about to be called, with name, number and photo, and lets the user confirm or
 * cancel. The contact arrives as a parcelable under "KEY_CONTACT" in the arguments. The hosting
 * activity must implement the call listener, and the two buttons send it onCallContact or
 * onCallFinished. updateCountdown rewrites the status line from a count of seconds given as text.
 * When the auto-call preference is off, or the fragment pauses, the status line shows the disabled
 * text instead.
 */
package app.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.maker.easy.voice_call_dialer.R;
import com.bumptech.glide.Glide;

import contacts.ContactActions;

import logging.Logger;

import model.SearchResult;

public class CallFragment extends Fragment implements View.OnClickListener {
    public ContactActions.CallListener listener;
    public SearchResult contact;
    public ImageView callAvatar;
    public ImageView avatar;
    public ImageView btnOk;
    public ImageView btnCancel;
    public TextView statusText;
    public TextView nameText;
    public TextView numberText;
    public FrameLayout adContainer;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement the call listener; otherwise attaching throws with the
            // activity's description.
            this.listener = (ContactActions.CallListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call, container, false);

        this.adContainer = view.findViewById(R.id.fb_native_ad);
        this.callAvatar = view.findViewById(R.id.call_avatar);
        this.avatar = view.findViewById(R.id.iv_avatar);
        this.btnOk = view.findViewById(R.id.btn_ok);
        this.btnCancel = view.findViewById(R.id.btn_cancel);
        this.statusText = view.findViewById(R.id.tv_calling_to);
        this.nameText = view.findViewById(R.id.tv_contact_name);
        this.numberText = view.findViewById(R.id.txtnum);

        this.btnCancel.setOnClickListener(this);
        this.btnOk.setOnClickListener(this);

        Bundle args = getArguments();
        if (args != null) {
            // If the arguments or the contact are missing, the name, number and photo views keep
            // what the layout gives them.
            this.contact = args.getParcelable("KEY_CONTACT");
            if (this.contact != null) {
                String name = this.contact.name;
                if (name != null) {
                    this.nameText.setText(name);
                }
                String number = this.contact.number;
                if (number != null) {
                    this.numberText.setText(number);
                }
                // With a photo, Glide loads it into the avatar and the placeholder call avatar is
                // hidden with INVISIBLE, which keeps its space in the layout; without a photo the
                // placeholder is shown.
                if (this.contact.photo != null) {
                    Glide.with(requireContext()).load(this.contact.photo).into(this.avatar);
                    this.callAvatar.setVisibility(View.INVISIBLE);
                } else {
                    this.callAvatar.setVisibility(View.VISIBLE);
                }
            }
        }

        Context context = getActivity();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        // Auto-call is read from the default shared preferences under a key from a string resource
        // and counts as off when unset. When it is off the status line says so; otherwise it keeps
        // its layout text until a countdown update.
        if (!prefs.getBoolean(context.getString(R.string.key_auto_call), false)) {
            statusText.setText(R.string.auto_call_disabled_tv_text);
        }
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pausing sets the disabled text whatever the preference is, replacing any countdown on
        // screen.
        statusText.setText(R.string.auto_call_disabled_tv_text);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    public CallFragment() {
        Logger.forClass(CallFragment.class);
    }

    public final void updateCountdown(String seconds) {
        StringBuilder text = new StringBuilder();

        // seconds must be a decimal integer string, or parseInt throws NumberFormatException. For
        // example, "3" gives the calling-in text, then "3", then the plural seconds text; "1" uses
        // the singular text; "0" shows only the calling text.
        int sec = Integer.parseInt(seconds);
        if (sec != 0) {
            // Needs the fragment to be attached, because the strings are read through
            // getActivity().
            text.append(getActivity().getString(R.string.calling_in_text));
            text.append(seconds);
            if (sec > 1)
            {
                text.append(getActivity().getString(R.string.seconds));
            }
            else
            {
                text.append(getActivity().getString(R.string.second));
            }
        } else {
            text.setLength(0);
            text.append(getActivity().getString(R.string.calling));
        }
        statusText.setText(text.toString());
    }

    @Override
    public final void onClick(View view) {
        // Only the two buttons use this listener. The ok button hands over the loaded contact,
        // which is null if no contact came in the arguments.
        switch (view.getId()) {
            case R.id.btn_ok:
                listener.onCallContact(contact);
                break;
            case R.id.btn_cancel:
                listener.onCallFinished();
                break;
            default:
                break;
        }
    }
}
