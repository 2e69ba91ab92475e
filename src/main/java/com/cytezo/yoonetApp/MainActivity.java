/*
 * Home activity: a ViewPager whose FragmentPagerAdapter asks CardFragment.newInstance for each
 * position from 0 to 3, and four buttons that open binds to one activity each. open must run after
 * setContentView, since it looks the button up in the inflated layout.
 */
package com.cytezo.yoonetApp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.boozegalaxy.R;

/**
 * The home: the four swipeable banner pages of CardFragment, and a button for each screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager viewPager=findViewById(R.id.viewpager);
        // FragmentPagerAdapter keeps each page in the fragment manager under the tag
        // android:switcher:<pager id>:<position>, and LaunchTest finds pages by that tag.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return CardFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return 4;
            }
        });

        open(R.id.beautysalon_btn, Beautysalonlist.class);
        open(R.id.cafteria_btn, Cafteria_MainActivity.class);
        open(R.id.clinic_btn, Clinic_MainActivity.class);
        open(R.id.businessinfo_btn, BusinessInfoActivity.class);
    }

    private void open(int buttonId, Class<?> screen)
    {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // screen is captured per call, so each button starts its own class.
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
