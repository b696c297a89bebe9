/* Stand-in for RecyclerView: a scrolling list that shows every row. A holder comes from the
   view pool when one is kept there, else from the adapter; a changed row is bound on such a
   holder and its old holder goes back to the pool, which keeps at most b per view type. */
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ScrollView {
    private final LinearLayout rows;
    private final List<a0_2> attached = new ArrayList<>();
    private final r_2 pool = new r_2();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.a.recyclerView = this;
        rebindAll();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        rows.setOrientation(layoutManager.orientation);
    }

    public r_2 getRecycledViewPool() {
        return pool;
    }

    void rebindAll() {
        for (a0_2 holder : attached) {
            recycle(holder);
        }
        attached.clear();
        rows.removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            a0_2 holder = bind(position);
            attached.add(holder);
            rows.addView(holder.itemView);
        }
    }

    void rebind(int position) {
        if (position < 0 || position >= attached.size()) {
            return;
        }
        recycle(attached.get(position));
        rows.removeViewAt(position);
        a0_2 holder = bind(position);
        attached.set(position, holder);
        rows.addView(holder.itemView, position);
    }

    @SuppressWarnings("unchecked")
    private a0_2 bind(int position) {
        ArrayList<a0_2> scrap = pool.a(0).a;
        a0_2 holder = scrap.isEmpty() ? adapter.onCreateViewHolder(rows, 0) : scrap.remove(scrap.size() - 1);
        holder.owner = this;
        adapter.onBindViewHolder((ViewHolder) holder, position);
        return holder;
    }

    private void recycle(a0_2 holder) {
        holder.owner = null;
        r_2.a_2 scrap = pool.a(0);
        if (scrap.a.size() < scrap.b) {
            scrap.a.add(holder);
        }
    }

    /** ViewHolder under its shrunk name. */
    public abstract static class a0_2 {
        public final View itemView;
        RecyclerView owner;

        public a0_2(View itemView) {
            this.itemView = itemView;
        }

        /** The holder's position in the list, or -1 once it no longer shows a row. */
        public final int e() {
            return owner == null ? -1 : owner.attached.indexOf(this);
        }
    }

    public abstract static class ViewHolder extends a0_2 {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        /** Tells the list of changes. */
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int getItemCount();

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public final void notifyDataSetChanged() {
            if (a.recyclerView != null) {
                a.recyclerView.rebindAll();
            }
        }

        public final void d() {
            notifyDataSetChanged();
        }
    }

    public static class AdapterDataObservable {
        RecyclerView recyclerView;

        /** The row at this position changed. */
        public void c(int position) {
            if (recyclerView != null) {
                recyclerView.rebind(position);
            }
        }
    }

    /** RecycledViewPool. */
    public static class r_2 {
        private final Map<Integer, a_2> scrap = new HashMap<>();

        public a_2 a(int viewType) {
            return scrap.computeIfAbsent(viewType, type -> new a_2());
        }

        /** The holders kept for one view type (a), at most b of them. */
        public static class a_2 {
            public final ArrayList<a0_2> a = new ArrayList<>();
            public int b = 5;
        }
    }
}
