/*
 * Lists, in a vertical RecyclerView, the Users entries whose fullname field is exactly "Cafteria",
 * together with each one's Businessinfo record read at the same uid. A Users value listener added
 * in onStart refills the list on each change, then re-attaches one Businessinfo listener per
 * listed uid. Each detail reply, or a cancelled detail read, rebuilds the adapter from the list
 * and the shared businessDetails map. onStop removes the Users listener and all per-uid listeners.
 */
package com.cytezo.yoonetApp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.boozegalaxy.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.cytezo.yoonetApp.Adapters.CommonBusinessListAddapter;
import com.cytezo.yoonetApp.Models.Businessinfo;
import com.cytezo.yoonetApp.Models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cafteria_MainActivity extends AppCompatActivity
{

    DatabaseReference mydatabasereference;
    /**
     * Refilled in place on each Users snapshot; every adapter built by showBusinessList holds this
     * same list.
     */
    List<User> cafteriauserList;
    RecyclerView recyclerView;
    RecyclerView.Adapter  recyclerviewadapter;
    private String usertype;
    /**
     * Shared by all detail callbacks and keyed by uid; entries are added or replaced but never
     * removed in this class, so older records stay after their uid leaves the list.
     */
    Map<String, Businessinfo> businessDetails = new HashMap<>();
    ValueEventListener userslistener;
    /**
     * Remembers which listener sits on which Businessinfo/<uid> child so each one can be detached
     * from that exact child.
     */
    Map<String, ValueEventListener> businessDetailListeners = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cafteria_main_activity);

        //Assign Variables
        recyclerView=findViewById(R.id.rv_id);
        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cafteriauserList =new ArrayList<>();

        //Enter databaseref
        mydatabasereference = FirebaseDatabase.getInstance().getReference("Users");

    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // The listener stays attached until onStop and fires again on every change under Users, so
        // the list is rebuilt from each new snapshot.
        userslistener = mydatabasereference.addValueEventListener(new ValueEventListener()
        {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot)
            {

                // Emptied first so a user no longer typed "Cafteria" does not carry over from the
                // previous snapshot.
                cafteriauserList.clear();
                for (DataSnapshot ds: snapshot.getChildren())
                {
                    User user =ds.getValue(User.class);
                    //the user type is kept in the fullname field
                    usertype = user.getFullname();

                    // The test is exact and case-sensitive; a value such as "Cafeteria" does not
                    // match.
                    if(usertype.equals("Cafteria"))
                    {
                        cafteriauserList.add(user);
                    }


                }
                // Called even when the list is empty; then old detail listeners are detached, none
                // are added, and showBusinessList is not called, so the adapter keeps its last
                // contents.
                getBusinessDetail();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // onStart, which always precedes onStop, assigned userslistener, so this removes the
        // listener added there.
        mydatabasereference.removeEventListener(userslistener);
        removeBusinessDetailListeners();
    }

    /**
     * Detaches each listener from Businessinfo/<key>, then clears the map so no entry is detached
     * twice.
     */
    private void removeBusinessDetailListeners()
    {
        for (Map.Entry<String, ValueEventListener> listener : businessDetailListeners.entrySet())
        {
            FirebaseDatabase.getInstance().getReference("Businessinfo").child(listener.getKey()).removeEventListener(listener.getValue());
        }
        businessDetailListeners.clear();
    }

    private void getBusinessDetail() {

        // The previous snapshot's detail listeners go first, so each user keeps only one.
        removeBusinessDetailListeners();
        for(int position = 0; position<cafteriauserList.size(); position++)
        {
            businessDetailListeners.put(cafteriauserList.get(position).getUid(),
            FirebaseDatabase.getInstance().getReference("Businessinfo").child(cafteriauserList.get(position).getUid())
                    .addValueEventListener(new ValueEventListener()
                    {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot)
                        {
                            // A missing record leaves the map unchanged, but the redraw below
                            // still runs.
                            if (snapshot.exists())
                            {

                                Businessinfo businessinfo =snapshot.getValue(Businessinfo.class);
                                // The key is the uid child name, the same one the listener was
                                // attached under.
                                businessDetails.put(snapshot.getKey(),businessinfo);

                            }
                            showBusinessList();

                        }


                        @Override
                        public void onCancelled(@NonNull DatabaseError error)
                        {
                            // A cancelled detail read still redraws from the current list and map.
                            showBusinessList();

                        }
                    }));
        }



    }
    private void showBusinessList()
    {
        // Each call makes a new adapter; two listed users whose records both arrive cause two
        // rebuilds.
        recyclerviewadapter = new CommonBusinessListAddapter(cafteriauserList,businessDetails,this);
        recyclerView.setAdapter(recyclerviewadapter);
        recyclerviewadapter.notifyDataSetChanged();


    }
}
