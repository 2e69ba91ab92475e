/*
 * Robolectric tests of BusinessInfoActivity. Each test starts from an empty database and a
 * signed-in user whose uid forms the expected save path, then drives the form through its widgets.
 * Stored data is read back through read, which listens and idles the main looper to collect a
 * snapshot.
 */
package com.cytezo.yoonetApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.boozegalaxy.R;
import com.cytezo.yoonetApp.Models.Businessinfo;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The business info form of a signed-in user, and the sign-in it leads back to. */
@RunWith(RobolectricTestRunner.class)
public class BusinessInfoActivityTest {
    /**
     * The form's inputs in the order their checks are expected to run; index i also picks
     * values[i] and messages[i].
     */
    private static final int[] FIELDS = {R.id.business_cellphone, R.id.status, R.id.working_hours, R.id.address, R.id.businessemail, R.id.password};
    private BusinessInfoActivity form;
    private String uid;

    @Before
    public void signInAndOpenForm() {
        // One database is shared by every test in the run, so the root is wiped first.
        FirebaseDatabase.getInstance().getReference().setValue(null);
        FirebaseAuth.getInstance().signInWithEmailAndPassword("owner@clinic.example", "secret");
        // Relies on the current user being set as soon as the sign-in call returns, without
        // waiting on its task.
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        form = Robolectric.buildActivity(BusinessInfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesPickedTypeAndFieldsUnderUserThenOpensSignIn() {
        ((Spinner) form.findViewById(R.id.simplespinnerb)).setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing spinner position 3 is expected, once the looper runs the selection callback, to
        // put "Nurse" into the email field.
        assertEquals("Nurse", field(R.id.businessemail).getText().toString());

        // The null for the email field leaves its spinner-filled text in place, which is why
        // "Nurse" ends up last in the saved record.
        String[] values = {"0911", "Open", "8-17", "Main street", null, "secret"};
        for (int i = 0; i < FIELDS.length; i++) if (values[i] != null) field(FIELDS[i]).setText(values[i]);
        form.findViewById(R.id.signup_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Businessinfo saved = read("Businessinfo/" + uid).getValue(Businessinfo.class);
        assertEquals("0911|Open|8-17|Main street|Nurse", String.join("|", saved.getBusinesscellphone(), saved.getStatus(), saved.getWorkinghours(), saved.getAddress(), saved.getEmail()));
        assertEquals("Account has been added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(SignInActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachEmptyFieldOrSignedOutOwnerIsReportedAndNothingIsWritten() {
        String[] messages = {"Business cellphone is Required !!", "Status is Required !!", "Working hours is Required !!", "Address is Required !!",
                "Email is not only required, but a must", "Would like to verify with password that you owner of this profile to xtra update info"};
        for (int id : FIELDS) field(id).setText("");
        // Each click should stop at the first empty field: the expected toast is checked, then
        // that field is filled with "x" so the next click gets one field further, proving both the
        // order and that every check blocks the save.
        for (int i = 0; i < FIELDS.length; i++) {
            form.findViewById(R.id.signup_btn).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            field(FIELDS[i]).setText("x");
        }
        FirebaseAuth.getInstance().signOut();
        form.findViewById(R.id.signup_btn).performClick();
        assertEquals("Sign in is Required !!", ShadowToast.getTextOfLatestToast());
        // getLatestDialog must be non-null here, so the form is expected to have shown a dialog
        // and closed it again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(read("Businessinfo").exists());
    }

    @Test
    public void signInLinkOpensSignInWhereEmptyPasswordFails() {
        form.findViewById(R.id.signin_link_btn).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.email)).setText("owner@clinic.example");
        signIn.findViewById(R.id.signin_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error :"));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    private EditText field(int id) {
        return form.findViewById(id);
    }

    /**
     * The one-element array lets the anonymous listener hand back its snapshot; the result is null
     * if no callback has run by the time the looper is idle.
     */
    private static DataSnapshot read(String path) {
        DataSnapshot[] snapshot = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot data) {
                snapshot[0] = data;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return snapshot[0];
    }
}
