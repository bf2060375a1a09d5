/*
 * Shows contact search results in a list and turns taps into call or SMS requests for the hosting
 * activity. The list starts from the results held in SearchResultHolder when the view is built. It
 * is replaced whenever a SearchResultEvent arrives on the default event bus, which this fragment
 * joins in onStart and leaves in onStop. filter narrows the last received results by name, and
 * clearFilter restores them. An optional auto-pick selects the first shown entry one second after
 * new results arrive. The results, adapter and resultsArrived fields are shared by all of these
 * paths.
 */
package app.contacts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SearchResultAdapter;

import contacts.ContactActions;
import contacts.SearchFragment;

import com.app.maker.easy.voice_call_dialer.R;

import data.SearchResultHolder;

import event.SearchResultEvent;

import eventbus.EventBus;
import eventbus.EventBusException;
import eventbus.Subscribe;
import eventbus.SubscriberMethod;
import eventbus.SubscriberMethodFinder;
import eventbus.Subscription;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import logging.Logger;

import model.SearchResult;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import text.StringMatcher;

public class SearchResultFragment extends SearchFragment implements SearchResultAdapter.ItemClickListener {

    public static final int DEFAULT_POSITION = 0;

    public SearchResultAdapter adapter;

    public TextView tapToText;
    public TextView startSearchText;
    public RecyclerView resultsView;

    public ContactActions.ContactClickListener listener;

    /**
     * Set once results have arrived through an event; {@link #clearFilter()}
     * only refreshes the shown list after that.
     */
    public boolean resultsArrived = false;

    // Keep track of currently shown results
    public List<SearchResult> results;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // The host activity must implement ContactActions.ContactClickListener. The cast fails
            // at attach time, so onItemClick and onItemLongClick can use listener without a null
            // check.
            listener = (ContactActions.ContactClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        tapToText = view.findViewById(R.id.tap_to);
        startSearchText = view.findViewById(R.id.start_search);
        resultsView = view.findViewById(R.id.rv_all);

        // The adapter and the results field both start from this holder list, so the fragment
        // shows whatever was collected before the view existed. An empty list leaves both hint
        // texts visible.
        List<SearchResult> searchResults = SearchResultHolder.instance.results;

        // If results are found, tapToText must not be visible.
        if (searchResults.size() > 0) {
            tapToText.setVisibility(View.INVISIBLE);
            startSearchText.setVisibility(View.INVISIBLE);
        }

        adapter = new SearchResultAdapter(searchResults, getActivity(), this);

        results = searchResults;
        resultsView.setLayoutManager(new LinearLayoutManager(getActivity()));
        resultsView.setItemAnimator(new DefaultItemAnimator());
        resultsView.setAdapter(adapter);

        return view;
    }

    // Registers this fragment with the event bus, looking up its subscriber methods by reflection when not cached
    @Override
    public final void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();

        boolean androidSdkAvailable;
        try {
            // This reflective probe is true only when the Looper class exists and returns a main
            // looper, which means the code is running on Android rather than a plain JVM.
            androidSdkAvailable = Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            androidSdkAvailable = false;
        }
        // On Android, the Android components class must be loadable, or registration stops with a
        // RuntimeException.
        if (androidSdkAvailable) {
            boolean componentsAvailable = false;
            try {
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                Class<?> componentsMarker = AndroidComponentsImpl.class;
                componentsAvailable = true;
            } catch (ClassNotFoundException e) {
            }
            if (!componentsAvailable) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }

        Class<?> subscriberClass = getClass();
        List<SubscriberMethod> subscriberMethods =
                SubscriberMethodFinder.METHOD_CACHE.get(subscriberClass);
        if (subscriberMethods == null) {
            // Take a find state from the pool, or create one if the pool is empty
            SubscriberMethodFinder.FindState findState;
            prepare:
            {
                synchronized (SubscriberMethodFinder.FIND_STATE_POOL) {
                    // The pool has four slots. The first non-null state is taken and its slot set
                    // to null, so the same state is not handed out twice while in use.
                    for (int i = 0; i < 4; i++) {
                        findState = SubscriberMethodFinder.FIND_STATE_POOL[i];
                        if (findState != null) {
                            SubscriberMethodFinder.FIND_STATE_POOL[i] = null;
                            break prepare;
                        }
                    }
                }
                findState = new SubscriberMethodFinder.FindState();
            }
            findState.clazz = subscriberClass;
            findState.skipSuperClasses = false;

            while (findState.clazz != null) {
                Method[] methods;
                try {
                    // getDeclaredMethods can throw here. The fallback, getMethods, already lists
                    // inherited public methods, so the superclass walk is then skipped.
                    methods = findState.clazz.getDeclaredMethods();
                } catch (Throwable th) {
                    try {
                        methods = findState.clazz.getMethods();
                    } catch (LinkageError error) {
                        String message = "Could not inspect methods of " + findState.clazz.getName()
                                + ". Please make this class visible to EventBus annotation processor to avoid reflection.";
                        throw new EventBusException(message, error);
                    }
                    findState.skipSuperClasses = true;
                }
                for (Method method : methods) {
                    int modifiers = method.getModifiers();
                    // public, and neither abstract, static, bridge nor synthetic
                    if ((modifiers & Modifier.PUBLIC) != 0 && (modifiers & 0x1448) == 0) {
                        Class<?>[] parameterTypes = method.getParameterTypes();
                        // A subscriber method takes exactly one parameter, and its type is the
                        // event type the method receives. Here onMessageEvent qualifies, taking
                        // SearchResultEvent.
                        if (parameterTypes.length == 1) {
                            Subscribe subscribe = method.getAnnotation(Subscribe.class);
                            if (subscribe != null) {
                                Class<?> eventType = parameterTypes[0];
                                // Only methods accepted by checkAdd are recorded, together with
                                // the thread mode, priority and sticky flag taken from the
                                // annotation.
                                if (findState.checkAdd(method, eventType)) {
                                    ThreadMode threadMode = subscribe.threadMode();
                                    findState.subscriberMethods.add(new SubscriberMethod(method, eventType, threadMode,
                                            subscribe.priority(), subscribe.sticky()));
                                }
                            }
                        }
                    }
                }
                // Move on to the superclass, stopping at system classes
                if (findState.skipSuperClasses) {
                    findState.clazz = null;
                } else {
                    // The walk goes from subclass to superclass, for example from this class to
                    // SearchFragment next. It ends at the first class whose name starts with
                    // java., javax., android. or androidx.
                    findState.clazz = findState.clazz.getSuperclass();
                    String name = findState.clazz.getName();
                    if (name.startsWith("java.") || name.startsWith("javax.")
                            || name.startsWith("android.") || name.startsWith("androidx.")) {
                        findState.clazz = null;
                    }
                }
            }

            // The found methods are copied out before the state is reset. Returning the state to
            // the pool therefore cannot alter the list being cached.
            subscriberMethods = new ArrayList<>(findState.subscriberMethods);
            findState.subscriberMethods.clear();
            findState.anyMethodByEventType.clear();
            findState.subscriberClassByMethodKey.clear();
            findState.methodKeyBuilder.setLength(0);
            findState.clazz = null;
            findState.skipSuperClasses = false;
            // Return the find state to the first free pool slot
            synchronized (SubscriberMethodFinder.FIND_STATE_POOL) {
                // If all four slots are taken, this state is not kept and is simply dropped.
                for (int i = 0; i < 4; i++) {
                    if (SubscriberMethodFinder.FIND_STATE_POOL[i] == null) {
                        SubscriberMethodFinder.FIND_STATE_POOL[i] = findState;
                        break;
                    }
                }
            }
            // Registration needs at least one @Subscribe method in the class chain. An empty
            // result throws before anything is cached.
            if (subscriberMethods.isEmpty()) {
                throw new EventBusException("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation");
            }
            SubscriberMethodFinder.METHOD_CACHE.put(subscriberClass, subscriberMethods);
        }
        // Holds the same lock as onStop(), so subscribing and unsubscribing never interleave on this
        // bus.
        synchronized (eventBus) {
            for (SubscriberMethod subscriberMethod : subscriberMethods) {
                eventBus.subscribe(this, subscriberMethod);
            }
        }
    }

    // Unregisters this fragment from the event bus
    @Override
    public final void onStop() {
        super.onStop();
        EventBus eventBus = EventBus.getDefault();
        synchronized (eventBus) {
            // A null entry means this fragment was never registered. In that case nothing is
            // removed and only a warning is logged.
            List<Class<?>> subscribedTypes = eventBus.typesBySubscriber.get(this);
            if (subscribedTypes != null) {
                for (Class<?> eventType : subscribedTypes) {
                    List<Subscription> subscriptions =
                            eventBus.subscriptionsByEventType.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        // Entries are removed in place, so after remove(i) the index and size step
                        // back to recheck slot i. For example, with [A, this, this]: i=1 removes,
                        // i returns to 1 after the increment, and size becomes 2, so the second
                        // entry is removed too.
                        for (int i = 0; i < size; i++) {
                            Subscription subscription = subscriptions.get(i);
                            if (subscription.subscriber == this) {
                                subscription.active = false;
                                subscriptions.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.typesBySubscriber.remove(this);
            } else {
                eventBus.logger.log(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
    }

    @Override
    public final void filter(String query) {
        // Before onCreateView, results is null and the shown list stays unchanged. Entries with a
        // null name never match.
        ArrayList<SearchResult> filteredResults = new ArrayList<>();
        if (results != null) {
            for (SearchResult result : results) {
                if (result.name != null && StringMatcher.matches(result.name, query)) {
                    filteredResults.add(result);
                }
            }
            // The adapter gets a new list while results is left as it was. Each filter therefore
            // starts from the full results, not from the previous filtered set.
            adapter.setItems(filteredResults);
        }
    }

    @Subscribe
    public void onMessageEvent(SearchResultEvent event) {
        // Both hints are hidden even when the event carries an empty list. The resultsArrived flag
        // set below lets clearFilter restore this list later.
        tapToText.setVisibility(View.INVISIBLE);
        startSearchText.setVisibility(View.INVISIBLE);
        adapter.setItems(event.results);
        results = event.results;
        resultsArrived = true;

        Context context = getActivity();
        // Automatically pick the first result if auto pick is enabled
        // and there is at least one search result.
        if (PreferenceManager.getDefaultSharedPreferences(context).
                getBoolean(context.getString(R.string.key_auto_pick), true)
                && adapter.getItemCount() > 0) {

            // A Handler created with no arguments posts to the looper of the thread handling the
            // event. After 1000 ms it selects whatever sits at position 0 at that time, which can
            // be a filtered entry; a filter that left nothing picks nothing.
            Handler handler = new Handler();
            handler.postDelayed(new AutoPickRunnable(), 1000);
        }
    }

    /**
     * position indexes adapter.items, which is the currently shown and possibly filtered list, not
     * results.
     */
    @Override
    public final void onItemClick(int position) {
        // Send to the listener the search result on the currently selected position
        listener.onCallClick(adapter.items.get(position));
    }

    /**
     * A long press sends the same entry as an SMS request instead of a call.
     */
    @Override
    public final void onItemLongClick(int position) {
        // Send to the listener the search result on the currently selected position
        listener.onSmsClick(adapter.items.get(position));
    }

    static {
        // This runs once, when the class loads. The logger it returns is not kept.
        Logger.forClass(SearchResultFragment.class);
    }

    // The class for auto-picking a search result

    public final class AutoPickRunnable implements Runnable {
        /**
         * Holds the enclosing fragment, captured at construction, for use after the delay.
         */
        public final SearchResultFragment fragment;

        public AutoPickRunnable() {
            this.fragment = SearchResultFragment.this;
        }

        @Override
        public final void run() {
            // The count is checked again because a filter during the delay may have emptied the
            // shown list. Otherwise it taps position 0 as a user would, sending a call request.
            if (fragment.adapter.getItemCount() > 0)
                fragment.onItemClick(0);
        }
    }

    /**
     * Shows a fresh copy of the current results, once results have
     * arrived through an event.
     */
    @Override
    public final void clearFilter() {
        // Copying gives the adapter its own list, so later changes to the shown items leave
        // results intact.
        if (resultsArrived)
            adapter.setItems(new ArrayList<SearchResult>(results));
    }

}
