/*
 * Collects a business's cellphone, status, working hours, address, email and password from a form,
 * and writes all of them except the password under Businessinfo/<uid of the signed-in Firebase
 * user>. A spinner filled from BusinessType2 copies each chosen entry into the email field. The
 * sign-up button runs createAccount, which checks the fields in order and shows a toast for the
 * first empty one. When all fields are filled, it shows a progress dialog and passes it to
 * saveUserInfo, which dismisses it on every outcome. A successful write clears the task stack and
 * opens SignInActivity.
 */
package com.cytezo.yoonetApp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.boozegalaxy.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.HashMap;

public class BusinessInfoActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    final Context context = this;
    String[] BusinessType={
            "Open",
            "Closed"
    };
    /**
     * Spinner rows in this order; onItemSelected indexes this array directly by position. Repeated
     * names, or names that differ only by punctuation or a leading space, still become separate
     * rows.
     */
    String[] BusinessType2={
            "GP",
            "Pharmacist",
            "HO",
            "Nurse",
            "labtechnician",
            "Neuro Surgeon",
            "Laparoscopic surgeon",
            "Cardiologist",
            "Endocrine surgeon",
            "Pediatric Orthopedic surgeon",
            "Internal Medicine",
            "Internist",
            "Endocrinologist",
            "Gastro-entorologist",
            "Rheumatologist",
            "Pediatrics",
            "Pediatrician",
            "Pediatric intensivist",
            "Pediatric oncologist",
            "Toxicologist",
            " Intensivist",
            "Geriatric anesthesiologist",
            "Ophthalmologist",
            "Ocular oncologist",
            "Psychiatrist",
            "Rheumatologist",
            "Infectious disease specialist",
            "Gynecology and Obstetrics",
            "Neonatologist",
            "Cardio-thoracic anesthesiologist",
            "Dentist",

            "GP",
            "Pharmacist",
            "HO",
            "Nurse",
            "labtechnician",
            "Neuro Surgeon",
            "Laparoscopic surgeon",
            "Cardiologist",
            "Endocrine surgeon",
            "Pediatric Orthopedic surgeon",
            "Internal Medicine",
            "Internist",
            "Endocrinologist",
            "Gastro entorologist",
            "Rheumatologist",

            "Pediatrician",
            "Pediatric intensivist",
            "Pediatric oncologist",
            "Toxicologist",
            "Intensivist",
            "Geriatric anesthesiologist",
            "Ophthalmologist",
            "Ocular oncologist",
            "Psychiatrist",

            "Infectious disease specialist",
            "Gynecology and Obstetrics",
            "Neonatologist",
            "Cardio thoracic anesthesiologist",

            "Dentist",

            "General surgeon",
            "Urologic surgeon",
            "Orthopedic Surgeon",
            "GI- surgeon",
            "Plastic surgeon",
            "ENT surgeon",
            "Nephrologist",
            "Neurologist",

            "Gastro-entorologist",
            "Pulmonology and Critical Care Specialist",

            "Perinatologist/Feto-Maternal sub specialists ",
            "Gynecologic Oncologist",
            "Uro- gynecologist",
            "Infertility specialist",

            "Pediatric cardiologist",
            "Pediatric endocrinologist",


            "Anesthesiology, Critical care and pain medicine specialist",
            "Pediatric Anesthesiologist",
            "Obstetric anesthesiologist",
            "Anesthesiology and Pain subspecialist",
            "Anesthesiology and intensivist",
            "Anesthesiology professionals",
            "Emergency and critical care specialist",

            "Radiologist",
            "Interventional radiologist",
            "Radiographer",

            "Dermatologist",
            "Onco- dermatology",
            "Pathodermatology",
            "Pediatric dermatology",


            "Vitreo-Retina surgeon",
            "Cataract and refractive surgeon",
            "Pediatric ophthalmologist",
            "Cornea specialist",
            "Cataract surgeon",




            "Dental doctor",
            "Dental surgeon",
            "Orthodontics",
            "Prosthodontics",
            "Maxillofacial surgeon",

            "Oncologist",
            "Psychiatric and mental health specialist",
            "Mental health professionals",
            "Family medicine Specialist",

            "Clinical pharmacist",
            "Druggist",
            "Pharmacologist",
            "Nurse Professionals",



            "Hospitals",
            "Clinics",
            "Labs",
            "Pharmacies",

            "Shops",
            "Patients",
            "Ambulance",
            "Homecare",

    };


    private DatabaseReference UserRef;
    private FirebaseAuth firebaseAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.businessinfo);

        Button signinlinkbutton=findViewById(R.id.signin_link_btn);
        Button signupbutton=findViewById(R.id.signup_btn);

        //Spinner for business options
        Spinner spinner = findViewById(R.id.simplespinnerb);
        //register the selection listener
        spinner.setOnItemSelectedListener(this);
        // The raw ArrayAdapter shows each string through toString, using the platform's simple
        // item and dropdown layouts.
        ArrayAdapter adapter= new ArrayAdapter(this,android.R.layout.simple_spinner_item,BusinessType2);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        //when the sign in link is clicked
        signinlinkbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BusinessInfoActivity.this, SignInActivity.class));
            }
        });

        //when the sign up button is clicked
        signupbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAccount();
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the same array the adapter was built on, so it indexes BusinessType2
        // directly; the spinner also reports its initial selection once laid out, so this toast
        // appears without a tap.
        Toast.makeText(getApplicationContext(), BusinessType2[position],Toast.LENGTH_LONG).show();


        EditText businessemailtext =findViewById(R.id.businessemail);
        Spinner spinner=findViewById(R.id.simplespinnerb);

        // Overwrites whatever was typed in the email field with the chosen entry; for example,
        // picking "Dentist" puts "Dentist" there, and createAccount later reads that field as the
        // email.
        businessemailtext.setText(spinner.getSelectedItem().toString());



    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Reads the six fields once per click and tests them in order: cellphone, status, working
     * hours, address, email, password. Only the first empty one is reported; for example, a blank
     * status and a blank address give just the status toast. TextUtils.isEmpty counts only null or
     * zero-length text as empty, so a field holding only spaces passes.
     */
    private void createAccount()
    {

        EditText c=findViewById(R.id.business_cellphone);
        EditText s=findViewById(R.id.status);
        EditText wh=findViewById(R.id.working_hours);
        EditText a=findViewById(R.id.address);
        EditText e=findViewById(R.id.businessemail);
        EditText p=findViewById(R.id.password);

        String cellphone=c.getText().toString();
        String status=s.getText().toString();
        String workinghours=wh.getText().toString();
        String address=a.getText().toString();
        String email=e.getText().toString();
        String password=p.getText().toString();

        if(TextUtils.isEmpty(cellphone))
        {
            Toast.makeText(this, "Business cellphone is Required !!", Toast.LENGTH_LONG).show();
        }
        else if(TextUtils.isEmpty(status))
        {
            Toast.makeText(this, "Status is Required !!", Toast.LENGTH_LONG).show();

        }
        else if(TextUtils.isEmpty(workinghours))
        {
            Toast.makeText(this, "Working hours is Required !!", Toast.LENGTH_LONG).show();

        }
        else if(TextUtils.isEmpty(address))
        {
            Toast.makeText(this,"Address is Required !!", Toast.LENGTH_LONG).show();

        }
        else if(TextUtils.isEmpty(email))
        {
            Toast.makeText(this, "Email is not only required, but a must", Toast.LENGTH_LONG).show();

        }
        else if(TextUtils.isEmpty(password))
        {
            Toast.makeText(this,"Would like to verify with password that you owner of this profile to xtra update info", Toast.LENGTH_LONG).show();

        }
        else
        {
            //Progressdialog
            ProgressDialog progressDialog =new ProgressDialog(this);
            // Touching outside the dialog does not close it, which keeps the form covered until
            // saveUserInfo dismisses it.
            progressDialog.setMessage("please wait While adding business extra info...");
            progressDialog.setTitle("Profile Setup");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // The dialog is handed over here, and each path in saveUserInfo, including its early
            // return, dismisses it.
            saveUserInfo(cellphone,status,workinghours,address,email,password,progressDialog);

        }
    }
    /**
     * Writes five fields as one map with setValue, which replaces the whole Businessinfo/<uid>
     * node, so a child already stored there but missing from the map is removed.
     */
    private void saveUserInfo(String cellphone, String status, String workinghours, String address, String email, String password, ProgressDialog progressDialog) {
        // Requires a signed-in user; FirebaseAuth returns null from getCurrentUser() when nobody
        // is signed in, as after a failed save, so the owner is asked to sign in first.
        if(FirebaseAuth.getInstance().getCurrentUser() == null)
        {
            progressDialog.dismiss();
            Toast.makeText(this, "Sign in is Required !!", Toast.LENGTH_LONG).show();
            return;
        }
        // The node is keyed by the auth uid; the list screens read Businessinfo children by each
        // User's getUid value.
        String businessId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        DatabaseReference mydatabasereference
                = FirebaseDatabase.getInstance().getReference().child("Businessinfo");

        HashMap<String,Object> userMap = new HashMap<>();
        // These keys become child names under Businessinfo/<uid>, and the list screens map such a
        // node with getValue(Businessinfo.class), which matches children to model properties by
        // name, so a renamed key needs the model renamed with it.
        userMap.put("businesscellphone", cellphone);
        userMap.put("status", status);
        userMap.put("workinghours", workinghours);
        userMap.put("address", address);
        userMap.put("email", email);


        // Passing the activity as the first argument scopes the listener to it, so the callback is
        // dropped if the activity stops before the write completes.
        mydatabasereference.child(businessId).setValue(userMap).addOnCompleteListener(BusinessInfoActivity.this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task)
            {
                if(task.isSuccessful())
                {
                    progressDialog.dismiss();
                    Toast.makeText(BusinessInfoActivity.this,"Account has been added successfully", Toast.LENGTH_LONG).show();
                    Intent intent =new Intent(BusinessInfoActivity.this, SignInActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back on the
                    // sign-in screen does not return to this form; finish() then closes this
                    // activity as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
                else {
                    // On failure the user is signed out but stays on this screen with the entered
                    // fields kept; a further save asks to sign in again.
                    String message = task.getException().toString();
                    Toast.makeText(BusinessInfoActivity.this, "Error :" + message, Toast.LENGTH_LONG).show();
                    FirebaseAuth.getInstance().signOut();
                    progressDialog.dismiss();
                }
            }
        });
    }
}
