/* Stand-in for the support ActionBar (androidx.appcompat), over the framework's ActionBar. Its
   custom view is the title view, with id action_bar_title as in the library's own layout. */
package e;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.obtemex.indocs.R;

public class a_2 {
    private final ActionBar bar;

    a_2(ActionBar bar) {
        this.bar = bar;
    }

    public View a() {
        return bar.getCustomView();
    }

    public void c(Drawable background) {
        bar.setBackgroundDrawable(background);
    }

    /** Shows the custom title view. */
    public void d() {
        if (bar.getCustomView() == null) {
            TextView title = new TextView(bar.getThemedContext());
            title.setId(R.id.action_bar_title);
            title.setTextAppearance(android.R.style.TextAppearance_Material_Widget_ActionBar_Title);
            bar.setCustomView(title);
        }
        bar.setDisplayShowCustomEnabled(true);
    }

    public void e(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void f() {
        bar.setDisplayShowTitleEnabled(false);
    }

    public void g() {
        bar.setHomeButtonEnabled(true);
    }

    public void h() {
        bar.setDisplayShowHomeEnabled(false);
    }
}
