// Stand-in for Firebase's DatabaseError; the in-memory FirebaseDatabase never cancels a listener.
package com.google.firebase.database;

public class DatabaseError {
}
