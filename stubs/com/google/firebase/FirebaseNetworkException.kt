// Stand-in for com.google.firebase.FirebaseNetworkException (firebase-common, not served here): a
// Firebase call that could not reach its service. The in-process stand-ins here never raise it.
package com.google.firebase

class FirebaseNetworkException(message: String) : Exception(message)
