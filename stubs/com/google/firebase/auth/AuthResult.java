// Stand-in for Firebase's AuthResult, the result of the FirebaseAuth stand-in's sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
