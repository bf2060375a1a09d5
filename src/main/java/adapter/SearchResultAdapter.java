/*
 * Binds a list of SearchResult entries to rows inflated from contact_list_item, filling in the
 * name and number views. Each ViewHolder listens on its row's rel_contact view and forwards taps
 * and long presses to the single ItemClickListener given at construction. Only the position is
 * passed on, so the listener looks the entry up in items itself.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.maker.easy.voice_call_dialer.R;

import java.util.List;

import model.SearchResult;

/**
 * Rows of name and number for the auto-call screen's lists. A tap or long press on a row reports
 * its position in {@code items} to the listener.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {
    public List<SearchResult> items;
    public final Context context;
    public final ItemClickListener listener;

    public SearchResultAdapter(List<SearchResult> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Shows the given list; the adapter keeps the list itself, not a copy.
     */
    public void setItems(List<SearchResult> items) {
        this.items = items;
        // Every row is rebound, since the adapter cannot tell which entries changed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.contact_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position lies within 0 to items.size() - 1, because getItemCount reports the size of
        // this same list.
        SearchResult item = items.get(position);
        holder.nameView.setText(item.name);
        holder.numberView.setText(item.number);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives a row's position on a tap or a long press.
     */
    public interface ItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    /**
     * One row; its clicks go to the adapter's listener with the row's current position.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final TextView nameView;
        public final TextView numberView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            numberView = itemView.findViewById(R.id.number);
            View row = itemView.findViewById(R.id.rel_contact);
            row.setOnClickListener(this);
            row.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, so a row that has moved since binding reports
            // its current place. For a row that is being removed it is RecyclerView.NO_POSITION
            // (-1), which is passed on unchanged.
            listener.onItemClick(getBindingAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            listener.onItemLongClick(getBindingAdapterPosition());
            // Returning true consumes the long press, so no tap is reported after it.
            return true;
        }
    }
}
