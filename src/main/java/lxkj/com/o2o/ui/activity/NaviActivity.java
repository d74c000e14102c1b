/*
 * Builds the fragment named by EXTRA_FRAGMENT, with all intent extras as its arguments, or after
 * recreation takes the fragment the manager restored into fragContainer. The fragment's types then
 * shape the title bar. A TitleFragment sets the title text; a NaviRightListener adds a right text
 * button and a NaviRigthImageListener a right image, both routed to its onRightClicked. The
 * activity listens for EVT_TOHOME from onCreate to onDestroy and closes when it arrives. Back and
 * the left arrow both end in finishSelf.
 */
package lxkj.com.o2o.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lxkj.com.o2o.R;
import lxkj.com.o2o.actlink.NaviRightListener;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.ui.fragment.TitleFragment;

/**
 * Hosts one fragment under a title bar. ActivitySwitcher puts the fragment's class name under
 * EXTRA_FRAGMENT; the other extras become the fragment's arguments. EVT_TOHOME (sent when leaving
 * a payment's success screen) closes every such screen, back to MainActivity's tabs.
 */
public class NaviActivity extends BaseFragAct implements EventCenter.EventListener {

    /**
     * The fragment receives the whole extras bundle, this key included.
     */
    public static final String EXTRA_FRAGMENT = "naviFragment";

    /**
     * A fragment that shows an image (a drawable id) at the right of the title bar.
     */
    public interface NaviRigthImageListener {
        int rightImg();

        void onRightClicked(View v);
    }

    public TextView titleTv;
    public View arrowLeft;
    private View titleBar;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        // Registered before the early finish below can happen; onDestroy still runs then and
        // unregisters.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TOHOME);
        titleBar = findViewById(R.id.titleBar);
        titleTv = (TextView) findViewById(R.id.titleTv);
        arrowLeft = findViewById(R.id.arrowLeft);
        TextView rightTv = (TextView) findViewById(R.id.rightTv);
        ImageView rightIv = (ImageView) findViewById(R.id.rightIv);
        arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });

        // Only on a fresh start; after recreation the manager reattaches the old fragment, and
        // adding another would stack two in the container.
        if (savedInstanceState == null) {
            Bundle args = getIntent().getExtras();
            String name = args == null ? null : args.getString(EXTRA_FRAGMENT);
            // With no fragment name, the activity closes with nothing shown.
            if (name == null) {
                finish();
                return;
            }
            fragment = Fragment.instantiate(this, name, args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragContainer, fragment).commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.fragContainer);
        }

        if (fragment instanceof TitleFragment) {
            setTitle(((TitleFragment) fragment).getTitleName());
        }
        if (fragment instanceof NaviRightListener) {
            final NaviRightListener l = (NaviRightListener) fragment;
            // rightText returns a string resource id, resolved here.
            rightTv.setText(getString(l.rightText()));
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.onRightClicked(v);
                }
            });
        }
        // A fragment implementing both interfaces gets both the text and the image; onRightClicked
        // receives the view that was tapped.
        if (fragment instanceof NaviRigthImageListener) {
            final NaviRigthImageListener l = (NaviRigthImageListener) fragment;
            rightIv.setImageResource(l.rightImg());
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.onRightClicked(v);
                }
            });
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // setTitle can be called before the views are found; the check then skips the bar and only
        // the activity's own title is set.
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }

    public void finishSelf() {
        finish();
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        if (event.type == EventCenter.EventType.EVT_TOHOME) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TOHOME);
    }

    public void hindNaviBar() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        finishSelf();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the fragment's own startActivityForResult (request index in the high bits)
        // already reached it through super; the others were started on this activity for it.
        if ((requestCode >> 16) == 0 && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
