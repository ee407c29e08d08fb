/*
 * Stand-in for the navigation-drawer library's activity base, whose names are obfuscated. A plain
 * drawer on android.app.Activity: a title bar with a button that opens and closes the drawer list
 * (custom header, sections, subheaders, bottom sections), laid over the content area. A fragment
 * section shows its fragment in the content area and its title in the bar; an intent section
 * starts its intent. The first fragment section shows at start.
 */
package it.neokree.materialnavigationdrawer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.b.m;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class a_2 extends Activity {

    /** A drawer entry: a fragment or an intent, with a title and an optional icon and colour. */
    public class Section {
        final String title;
        final m fragment;
        final Intent intent;
        final int icon;
        int color = Color.BLACK;

        Section(String title, m fragment, Intent intent, int icon) {
            this.title = title;
            this.fragment = fragment;
            this.intent = intent;
            this.icon = icon;
        }

        /** Sets the colour of the section's title. */
        public Section a(int color) {
            this.color = color;
            return this;
        }
    }

    /** The title bar. */
    public class Bar {
        /** Sets the title. */
        public void a(CharSequence title) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }

        /** Paints the bar with the colours given to {@link a_2#a(int, int)}. */
        public void b() {
            bar.setBackgroundColor(primaryColor);
            menuButton.setBackgroundColor(primaryDarkColor);
        }
    }

    /** The fragment sections' fragments. */
    public class Fragments {
        public List b() {
            return fragments;
        }
    }

    private final Bar barHandle = new Bar();
    private final Fragments fragmentsHandle = new Fragments();
    private final List<m> fragments = new ArrayList<>();
    private LinearLayout bar;
    private Button menuButton;
    private TextView titleView;
    private ScrollView drawer;
    private LinearLayout drawerList;
    private LinearLayout bottomList;
    private int contentId;
    private int primaryColor = Color.DKGRAY;
    private int primaryDarkColor = Color.BLACK;

    public abstract void a(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The sections and their fragments are built anew on every create, so the platform is
        // given no saved state and does not restore the old fragments.
        super.onCreate(null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        menuButton = new Button(this);
        menuButton.setText("Menu");
        menuButton.setTextColor(Color.WHITE);
        menuButton.setOnClickListener(v -> drawer.setVisibility(
                drawer.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        titleView = new TextView(this);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setPadding(24, 0, 0, 0);
        bar.addView(menuButton);
        bar.addView(titleView);
        root.addView(bar);

        FrameLayout body = new FrameLayout(this);
        FrameLayout content = new FrameLayout(this);
        contentId = View.generateViewId();
        content.setId(contentId);
        body.addView(content);
        drawer = new ScrollView(this);
        drawer.setBackgroundColor(Color.WHITE);
        drawer.setVisibility(View.GONE);
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        drawerList = new LinearLayout(this);
        drawerList.setOrientation(LinearLayout.VERTICAL);
        bottomList = new LinearLayout(this);
        bottomList.setOrientation(LinearLayout.VERTICAL);
        panel.addView(drawerList);
        panel.addView(bottomList);
        drawer.addView(panel);
        body.addView(drawer, new FrameLayout.LayoutParams(
                (int) (280 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        a(savedInstanceState);
        for (int i = 0; i < drawerList.getChildCount(); i++) {
            Object tag = drawerList.getChildAt(i).getTag();
            if (tag instanceof Section && ((Section) tag).fragment != null) {
                open((Section) tag);
                break;
            }
        }
    }

    public void setDrawerHeaderCustom(View header) {
        drawerList.addView(header, 0);
    }

    /** A section that shows a fragment. */
    public Section a(String title, m fragment) {
        fragments.add(fragment);
        return new Section(title, fragment, null, 0);
    }

    /** A section that starts an intent. */
    public Section a(String title, Intent intent) {
        return new Section(title, null, intent, 0);
    }

    /** A section with an icon that starts an intent. */
    public Section a(String title, int icon, Intent intent) {
        return new Section(title, null, intent, icon);
    }

    /** Adds a subheader. */
    public void a(String title) {
        TextView subheader = new TextView(this);
        subheader.setText(title);
        subheader.setTextColor(Color.GRAY);
        subheader.setPadding(32, 24, 32, 8);
        drawerList.addView(subheader);
    }

    /** Adds a section to the drawer list. */
    public void d(Section section) {
        drawerList.addView(row(section));
    }

    /** Adds a section at the bottom of the drawer. */
    public void e(Section section) {
        bottomList.addView(row(section));
    }

    /** Sets the bar's colours; {@link Bar#b()} applies them. */
    public void a(int primary, int primaryDark) {
        primaryColor = primary;
        primaryDarkColor = primaryDark;
    }

    public Bar g() {
        return barHandle;
    }

    public Fragments f() {
        return fragmentsHandle;
    }

    private TextView row(Section section) {
        TextView row = new TextView(this);
        row.setText(section.title);
        row.setTextColor(section.color);
        row.setTextSize(16);
        row.setPadding(32, 28, 32, 28);
        row.setCompoundDrawablesWithIntrinsicBounds(section.icon, 0, 0, 0);
        row.setCompoundDrawablePadding(24);
        row.setTag(section);
        row.setOnClickListener(v -> {
            drawer.setVisibility(View.GONE);
            open(section);
        });
        return row;
    }

    private void open(Section section) {
        if (section.fragment != null) {
            getFragmentManager().beginTransaction().replace(contentId, section.fragment).commit();
            setTitle(section.title);
        } else {
            startActivity(section.intent);
        }
    }
}
