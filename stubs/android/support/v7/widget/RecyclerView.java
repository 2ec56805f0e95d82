/*
 * Stand-in for the support library's RecyclerView: a GridView that lays out the cells of a
 * RecyclerView.Adapter in as many columns as its GridLayoutManager spans.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {
    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        setNumColumns(layout.getSpanCount());
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setAdapter(final Adapter adapter) {
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return adapter.getItemCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new holder is made for every cell with view type 0, and convertView is
                // ignored. The support RecyclerView instead recycles holders and asks the adapter
                // for each position's view type.
                ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
                adapter.onBindViewHolder(holder, position);
                return holder.itemView;
            }
        });
    }

    public abstract static class LayoutManager {
        abstract int getSpanCount();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
