/*
 * Shows one card whose look is chosen by an integer passed to newInstance. newInstance stores that
 * integer in the arguments bundle, onCreate reads it back into counter, and onViewCreated, which
 * runs after onCreateView has inflated the layout, uses it to pick a background colour from
 * COLOR_MAP. For counters 0 to 3, it also loads a banner image with Picasso and sets a title
 * string and a swipe hint.
 */
package com.cytezo.yoonetApp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.boozegalaxy.R;
import com.squareup.picasso.Picasso;

public class CardFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cardfragment,container,false);
    }

    // determine the color array

    private int[] COLOR_MAP={
            R.color.bg_screen2,
            R.color.bg_screen3,
            R.color.bg_screen4,
            R.color.bg_screen1,
            R.color.blue_100,
            R.color.blue_300,
            R.color.bg_screen4,
            R.color.red_700,
            R.color.dot_dark_screen2,
            R.color.green_300,
            R.color.dot_dark_screen1,
            R.color.dot_dark_screen2
    };
    private String[] STRING_MAP={"ads1","ads2","ads3","ads4"};
    private String checkurl;

    /**
     * Bundle key that newInstance writes and onCreate reads.
     */
    private static final String ARG_COUNT ="param1";
    /**
     * Boxed and null until onCreate reads the arguments; onViewCreated unboxes it to index
     * COLOR_MAP, whose twelve entries allow 0 to 11.
     */
    private Integer counter;

    //create a method to instantiate the fragment
    public static CardFragment newInstance(Integer count)
    {
        // The value travels in the arguments Bundle so it survives when the system recreates the
        // fragment through its no-argument constructor.
        CardFragment fragment = new CardFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_COUNT,count);
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments()!= null)
        {
            counter= getArguments().getInt(ARG_COUNT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //set background color
        view.setBackgroundColor(ContextCompat.getColor(getContext(),COLOR_MAP[counter]));

        //find the views
        TextView textView=view.findViewById(R.id.tv_counter);
        ImageView imageview=view.findViewById(R.id.imagebanner);

        TextView textnumbering=view.findViewById(R.id.txtnumbering);

        // Counters 0 to 3 each set a banner, a title and a hint; any other counter changes only
        // the background colour.
        if(counter == 0)
        {
            // The image address embeds counter, so counter 0 requests banner0.png; Picasso fetches
            // it in the background and sets it into imageview.
            Picasso.get().load("https://video-space.banners.example/banner"+ counter+ ".png").into(imageview);
            textView.setText(R.string.string1);
            // Joins counter and the text "2" as strings, so counter 0 shows "swipe to:02".
            textnumbering.setText("swipe to:"+counter+"2");

        }

        else if(counter == 1)
        {
            Picasso.get().load("https://video-space.banners.example/banner"+counter+".png").into(imageview);
            textView.setText(R.string.string2);
            // Counter 1 shows "swipe to:12".
            textnumbering.setText("swipe to:"+counter+"2");
        }

        else if(counter == 2)
        {
            Picasso.get().load("https://video-space.banners.example/banner"+counter+".png").into(imageview);
            textView.setText(R.string.string3);
            // No colon here, so counter 2 shows "swipe to22".
            textnumbering.setText("swipe to"+counter+"2");
        }

        else if(counter == 3)
        {
            Picasso.get().load("https://video-space.banners.example/banner"+counter+".png").into(imageview);
            textView.setText(R.string.string4);
            // Counter 3 shows "swipe back to3", with no space.
            textnumbering.setText("swipe back to"+counter);
        }


    }



}
