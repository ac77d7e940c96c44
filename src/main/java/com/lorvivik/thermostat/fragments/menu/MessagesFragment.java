/*
 * Shows the thermostat's messages in a RecyclerView, either the full list or one message on its
 * own. createRequest picks what to load from the arguments: a message id, a parcelled message, or
 * neither for all messages. onResult installs a MessageAdapter for the loaded Message.List, and
 * each MessageViewHolder binds one message, opens it in a new MessagesFragment on tap and deletes
 * it through the API. fromSingleMessage, set in createRequest, switches rows to single-message
 * display. disposables gathers the rows' subscriptions and is disposed in onDestroyView.
 */
package com.lorvivik.thermostat.fragments.menu;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvivik.thermostat.R;
import com.lorvivik.thermostat.application.ThermostatApplication;
import com.lorvivik.thermostat.datas.ThermostatManager;
import com.lorvivik.thermostat.fragments.BaseApiGetPutFragment;
import com.lorvivik.thermostat.models.thermostat.Message;
import com.lorvivik.thermostat.utils.DateFormatCompat;
import com.lorvivik.thermostat.utils.NavigationUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.parceler.Parcels;

public class MessagesFragment extends BaseApiGetPutFragment<Message.List> {

    @BindView(R.id.messages_list)
    RecyclerView mList;

    @BindView(R.id.fragment_messages_info_notification)
    TextView mNoMessage;

    /**
     * Set to true only by createRequest, in the two single-message cases; holders read it to
     * disable row taps, show the full text and hide the unread dot.
     */
    private boolean fromSingleMessage;

    /**
     * Holds each row's programming-change subscription so that onDestroyView can end them all at
     * once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Holds the messages newest first and maps them to rows; deletions are removed from the same
     * list.
     */
    private class MessageAdapter extends RecyclerView.Adapter<MessageViewHolder> {
        private List<Message> messages;

        MessageAdapter(List<Message> messages) {
            // Only the first two timestamps are compared, and the passed list itself is reversed.
            // Example: timestamps 100, 200, 300 give 100 < 200, so the list becomes 300, 200, 100;
            // a list of zero or one message is left as it is.
            if (messages.size() > 1 && messages.get(0).getTimestamp() < messages.get(1).getTimestamp()) {
                Collections.reverse(messages);
            }
            this.messages = messages;
        }

        /**
         * Linear search that compares each id as a String with the given id. It returns the first
         * match, or -1 when none matches.
         */
        private int indexOfId(String id) {
            for (int index = 0, size = getItemCount(); index < size; index++) {
                if (String.valueOf(messages.get(index).getId()).equals(id))
                    return index;
            }
            return -1;
        }

        /**
         * An id that is not in the list is ignored. notifyItemRemoved updates only the removed
         * position instead of redrawing the whole list.
         */
        void removeMessage(String id) {
            int index = indexOfId(id);
            if (index >= 0) {
                messages.remove(index);
                notifyItemRemoved(index);
            }
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public void onBindViewHolder(final MessageViewHolder holder, int i) {
            holder.bind(messages.get(i));
            // Only the last row shows the separator. Example: with 3 messages, row 2 is VISIBLE
            // and rows 0 and 1 are GONE.
            holder.bottomSeparator.setVisibility(i == getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_message_item, viewGroup, false);
            return new MessageViewHolder(view);
        }
    }

    /**
     * An inner class, so it can use the fragment's apiManager, thermostatManager and loading
     * methods. It listens to its own attach and detach so that it subscribes to programming
     * changes only while on screen.
     */
    class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        @BindView(R.id.global_title)
        TextView title;

        @BindView(R.id.global_date)
        TextView date;

        @BindView(R.id.message_text)
        TextView message;

        @BindView(R.id.message_delete)
        ImageButton deleteButton;

        @BindView(R.id.message_status)
        ImageView status;

        @BindView(R.id.bottom_separator)
        View bottomSeparator;

        /**
         * Set in bind; onClick and onClickDelete act on whichever message was bound last.
         */
        private Message currentMessage;

        /**
         * Live only while the row is attached; it is replaced on attach and disposed on detach.
         */
        private Disposable changeSubscription;

        MessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.addOnAttachStateChangeListener(this);
            // In single-message mode the row is disabled, so the root click listener does not open
            // the same message again.
            itemView.setEnabled(!isSingleMessage(MessagesFragment.this));
        }

        //shows the progress when the delete request starts
        private void onDeleteStarted(Disposable d){
            showLoading();
        }
        //hides the progress when the delete request ends
        private void onDeleteFinished(){
            hideLoading();
        }
        //shows the error of the delete request
        private void onDeleteError(Throwable error){
            handleError(error);
        }
        //remove message from the list
        private void removeFromAdapter(Message message){
            // The id goes through String.valueOf so that it matches the String comparison in
            // indexOfId.
            removeMessageFromList(MessagesFragment.this, String.valueOf(message.getId()));
        }
        //remove loading
        private void onDeleteComplete(){
            hideLoading();
        }

        private void onProgrammingChanged(ThermostatManager.ProgrammingChanged programmingChanged) {
            updateColors();
        }

        private void updateColors() {
            // The title and the unread dot take the default color of the mode of the current
            // heating programming.
            int color = thermostatManager.getMode(thermostatManager.getHeatingProgramming().getModeType()).getDefaultColor();
            title.setTextColor(color);
            // SRC_IN keeps the shape of the status icon and replaces its color with the mode
            // color.
            status.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        public void bind(Message message) {
            this.currentMessage = message;
            title.setText(message.getSubject());
            // The timestamp is multiplied by 1000L to get milliseconds for the formatter, and the
            // L keeps the product a long. Example: 1600000000 becomes 1600000000000. It is
            // formatted in the thermostat's time zone, not the device's.
            date.setText(DateFormatCompat.getNumericDateTimeWithSecondsFormat(getContext(), TimeZone.getTimeZone(thermostatManager.getThermostat().getTimezone())).format(message.getTimestamp() * 1000L));
            // The body is rendered as HTML, so its tags become formatting instead of showing as
            // text.
            this.message.setText(Html.fromHtml(message.getBody()));
            // The list shows two lines per message; a single message keeps its full text.
            if(!isSingleMessage(MessagesFragment.this)) {
                this.message.setMaxLines(2);
            }
            // The dot shows only in list mode and only when the status is exactly "unread".
            status.setVisibility(!isSingleMessage(MessagesFragment.this) && message.getStatus().equals("unread") ? View.VISIBLE : View.GONE);
            updateColors();
        }

        @OnClick
        void onClick() {
            //Opens the details of the message in another MessagesFragment, passing the message in the bundle
            Bundle bundle = new Bundle();
            // Stored under "message", the key that createRequest of the new fragment unwraps.
            bundle.putParcelable("message", Parcels.wrap(currentMessage));
            // The new fragment is added to the back stack, so going back returns to this list.
            NavigationUtils.showFragmentWithBackStack(getFragmentManager(), MessagesFragment.class, bundle, true);
        }


        @OnClick(R.id.message_delete)
        @SuppressLint("CheckResult")
        //deletes the current message from the list
        void onClickDelete() {
            // Shows the progress, sends the delete request, shows an error if it fails,
            // removes the message from the adapter, then hides the progress.
            // The subscription is cancelled on pause.
            final Message clicked = currentMessage;
            // observeOn comes before the callbacks, so error handling and the adapter removal run
            // on the main thread. Both doFinally steps also run when the pause binding disposes
            // the chain, so the loading indicator is hidden even when the request is cut short.
            // clicked is captured so that a rebind during the request cannot change which message
            // is removed.
            apiManager.deleteMessage(thermostatManager.getThermostat().getId(), String.valueOf(clicked.getId()))
                    .delay(getResources().getInteger(R.integer.api_delay), TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> onDeleteStarted(d))
                    .doFinally(() -> onDeleteFinished())
                    .doOnError(error -> onDeleteError(error))
                    .doOnComplete(() -> removeFromAdapter(clicked))
                    .doFinally(() -> onDeleteComplete())
                    .compose(bindUntilEvent(FragmentEvent.PAUSE))
                    .subscribe(() -> doNothing(), Throwable::printStackTrace);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // A previous subscription is disposed first, so repeated attaches never leave two
            // listeners on the same row.
            if (changeSubscription != null && !changeSubscription.isDisposed()) {
                changeSubscription.dispose();
            }
            changeSubscription = thermostatManager.observeHeatingProgrammingChanges()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(programmingChanged -> onProgrammingChanged(programmingChanged), Throwable::printStackTrace);

            // Also collected by the fragment, so subscriptions of attached rows are disposed
            // together in onDestroyView.
            getDisposables(MessagesFragment.this).add(changeSubscription);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // The disposed subscription stays in the fragment's disposables until onDestroyView.
            if (changeSubscription != null) {
                changeSubscription.dispose();
            }
        }
    }

    /**
     * Adds space only at the ends of the list. Example with space 16 and invert false over 3 rows:
     * row 0 gets top 16 and row 2 gets bottom 16. With invert true the same space goes below row 0
     * and above row 2.
     */
    public class FirstLastItemSpacesDecoration extends RecyclerView.ItemDecoration{
        private final int firstSpace;
        private final int lastSpace;

        FirstLastItemSpacesDecoration(int space, boolean invert){
            if(invert){
                firstSpace = 0;
                lastSpace = space;
            }
            else {
                firstSpace = space;
                lastSpace = 0;
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // A single row is both last and first; the first-row branch runs second, so its values
            // win. Example with invert false: top 16 and bottom 0.
            if(parent.getChildAdapterPosition(view) == state.getItemCount() - 1){
                outRect.bottom = firstSpace;
                outRect.top = lastSpace;
            }

            if(parent.getChildAdapterPosition(view) == 0){
                outRect.bottom = lastSpace;
                outRect.top = firstSpace;
            }
        }
    }

    /**
     * Wraps one fetched message in a Message.List so the single-message request has the same
     * result type as the full list.
     */
    private static Message.List toMessageList(Message message) {
        List<Message> list = new ArrayList<>();
        list.add(message);
        return new Message.List(list);
    }

    /**
     * An empty completion callback for the delete chain; its work is done in doOnComplete.
     */
    private static void doNothing() { }

    /**
     * Must only run after onResult has set a MessageAdapter, because the cast and the call
     * assume it.
     */
    private void removeMessageById(String id) {
        ((MessageAdapter) mList.getAdapter()).removeMessage(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection runs first, so apiManager and thermostatManager are set before anything
        // in this fragment uses them.
        ThermostatApplication.from(getContext())
                .getApplicationComponent()
        .injectMessagesFragment(this);
        super.onViewCreated(view, savedInstanceState);
        //assign the linear layout manager to the recycler view
        mList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        //add item decoration with the spaces in top and bottom of the list
        mList.addItemDecoration(new FirstLastItemSpacesDecoration(getResources().getDimensionPixelSize(R.dimen.screen_padding), false));
        // Kept hidden until onResult knows whether the list is empty.
        mNoMessage.setVisibility(View.GONE);
        // Needed for onCreateOptionsMenu to be called, and that method clears the menu.
        setHasOptionsMenu(true);
    }

    @Override
    public String getScreenName() {
        return getString(R.string.drawer_menu_messages);
    }

    @Override
    protected Single<Message.List> createRequest(){
        // Checks in order: a message id, then a parcelled message. Only when neither is present
        // are all messages loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            //a single message requested by its id
            String messageId = bundle.getString("messageId", null);
            // isEmpty treats both null and "" as absent. onErrorComplete below means a failed
            // mark-as-read still goes on to fetch the message.
            if(!TextUtils.isEmpty(messageId)) {
                // Set before the request runs, so holders created for its result already see
                // single-message mode.
                fromSingleMessage = true;
                // It is marked read first, as an opened message is.
                return apiManager.updateMessageStatus(thermostatManager.getThermostat().getId(), messageId, "read")
                        .onErrorComplete()
                        .andThen(apiManager.getMessage(thermostatManager.getThermostat().getId(), messageId))
                        .map(MessagesFragment::toMessageList);
            }
            //a single message passed as a parcel is shown as a list of one message
            Message message = Parcels.unwrap(bundle.getParcelable("message"));
            // A missing or null "message" parcel falls through to loading all messages.
            if (message != null) {
                List<Message> list = new ArrayList<>();
                list.add(message);
                //an unread message is marked as read first
                fromSingleMessage = true;
                // Only an unread message is marked read, and a failure there is ignored. The
                // emitted object still says "unread", but single-message mode hides the dot
                // anyway.
                return message.getStatus().equals("unread") ?
                        apiManager.updateMessageStatus(thermostatManager.getThermostat().getId(), String.valueOf(message.getId()), "read")
                                .onErrorComplete()
                                .andThen(Single.just(new Message.List(list)))
                        : Single.just(new Message.List(list));
            }
        }
        //otherwise all messages are requested
        return apiManager.getMessages(thermostatManager.getThermostat().getId());
    }

    @Override
    protected void onResult(Message.List list) {
        //Sets the adapter and shows the empty text when there are no messages.
        mList.setAdapter(new MessageAdapter(list.getMessages()));
        // The empty-state text shows only when the new adapter has no rows.
        mNoMessage.setVisibility(mList.getAdapter().getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item already in the menu, so this screen shows no actions.
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_messages, container, false);
    }

    @Override
    public void onDestroyView() {
        // Ends all row subscriptions before the base class tears down the view.
        disposables.dispose();
        super.onDestroyView();
    }

    @Override
    protected boolean isCancelable() {
        return true;
    }

    /**
     * Static accessors through which MessageViewHolder reads disposables and fromSingleMessage and
     * removes rows.
     */
    static CompositeDisposable getDisposables(MessagesFragment fragment){
        return fragment.disposables;
    }
    static boolean isSingleMessage(MessagesFragment fragment){
        return fragment.fromSingleMessage;
    }
    static void removeMessageFromList(MessagesFragment fragment, String messageId){
        fragment.removeMessageById(messageId);
    }

    @Override
    protected Completable createSaveRequest() { return null; }

    @Override
    protected boolean hasUnsavedChanges() { return false; }
}
