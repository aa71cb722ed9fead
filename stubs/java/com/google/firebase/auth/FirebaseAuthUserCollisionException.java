// Stand-in for Firebase Authentication (a sign-in service): a sign-in failure.
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends Exception {
}
