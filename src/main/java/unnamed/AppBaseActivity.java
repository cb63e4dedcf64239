package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout, binds its views and hands over to onCreateContent.
 */
public abstract class AppBaseActivity extends Activity {

    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void onCreateContent(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // utilcode's own start-up provider is not in this manifest
        Utils.init(getApplication());
        // The layout must be set before ButterKnife binds, and onCreateContent runs last so that
        // bound views exist.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        onCreateContent(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unbinds before super.onDestroy so bound fields are dropped while the activity is still
        // torn down in order.
        unbinder.unbind();
        super.onDestroy();
    }
}
