/* Stand-in for Material's NavigationView: the menu given by app:menu, one row per item (its icon
   and title), each row's tap handed to the listener, after which the row shows the item as it
   now is. */
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.obtemex.indocs.R;

public class NavigationView extends LinearLayout {
    private final Menu menu;
    private a_2 listener;

    public interface a_2 {
        boolean a(MenuItem item);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        menu = new PopupMenu(context, this).getMenu();
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        new MenuInflater(context).inflate(array.getResourceId(R.styleable.NavigationView_menu, 0), menu);
        array.recycle();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            TextView row = new TextView(context);
            row.setPadding(32, 32, 32, 32);
            row.setCompoundDrawablePadding(32);
            row.setTextSize(18);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.a(item);
                }
                show(row, item);
            });
            addView(row);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    /** Shows each item's current title and icon. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < menu.size(); i++) {
            show((TextView) getChildAt(i), menu.getItem(i));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static void show(TextView row, MenuItem item) {
        row.setText(item.getTitle());
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
    }
}
