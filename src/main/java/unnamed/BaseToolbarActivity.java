/*
 * Abstract activity base that gives subclasses a toolbar with a custom title text view. onCreate
 * sets the subclass layout, looks up the toolbar and title view, and installs the toolbar as the
 * action bar with its built-in title hidden. It then calls initData and onRestoreState in that
 * order, so both can use the views. The title setters write to the custom text view instead of the
 * action bar.
 */
package unnamed;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.vallavan.hktk.videochat.R;

public abstract class BaseToolbarActivity extends BaseActivity2 {


    public TextView titleView;
    public Toolbar toolbar;

    public final void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.txt_toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResId = getLayoutResId();
        // A zero or negative id skips setContentView, so the subclass must set content itself;
        // otherwise the lookups return null and the title setters do nothing.
        if (layoutResId > 0) {
            setContentView(layoutResId);
        }
        initViews();
        initData();
        onRestoreState(savedInstanceState);
    }

    public abstract void onRestoreState(Bundle savedInstanceState);

    public abstract int getLayoutResId();

    public abstract void initData();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button finishes the activity, but the event is still passed to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(int titleId) {
        if (titleView != null)
            titleView.setText(titleId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (titleView != null)
            titleView.setText(title);
    }

    @Override
    public void setTitleColor(int textColorId) {
        if (titleView != null)
            titleView.setTextColor(getResources().getColor(textColorId));
    }


}
