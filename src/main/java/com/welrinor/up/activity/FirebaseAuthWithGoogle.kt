/*
 * Runs Google sign-in through Credential Manager and turns the returned Google ID token into a
 * Firebase credential. It marks sync as started, asks the system for a Google ID token credential
 * and converts a matching one into an AuthCredential. If no usable credential comes back, it shows
 * a toast and sets sync back to COMPLETED. Otherwise sign-in with App.auth runs asynchronously,
 * and its listener sets _authState to LOGIN_SUCCESS or LOGIN_FAILED. State flows are written on
 * the main thread, and a preference flag stops the onboarding analytics events after the first
 * successful Google login.
 */
package com.welrinor.up.activity

import android.content.Context
import android.widget.Toast
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.GoogleAuthProvider
import com.my.tracker.MyTracker
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.util.StateAuth
import com.welrinor.up.util.StateSync
import com.welrinor.up.util.generateNonce
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun authWithGoogle(context: Context, viewModel: MainActivityViewModel) = with(viewModel) {
    // Switches to Main before writing _syncState, because the rest of the function may run on
    // another dispatcher.
    withContext(Dispatchers.Main) {
        _syncState.value = StateSync.START
    }
    val credentialManager = CredentialManager.create(context)
    // Lists every Google account on the device, not only previously authorized ones, and turns off
    // auto-select so the user must pick one.
    val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
        .setFilterByAuthorizedAccounts(false)
        .setServerClientId(context.getString(R.string.default_web_client_id))
        .setAutoSelectEnabled(false)
        .setNonce(generateNonce()).build()
    val request: GetCredentialRequest = GetCredentialRequest.Builder()
        .addCredentialOption(googleIdOption)
        .build()
    var result: GetCredentialResponse? = null
    try {
        // Suspends until the user picks an account or the call fails; any failure leaves result
        // null and leads to the toast branch.
        result = credentialManager.getCredential(
            request = request,
            context = context,
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Rethrows coroutine cancellation so the caller's scope is cancelled instead of the toast
        // being shown.
        if (e is CancellationException) throw e
    }
    var authCredential: AuthCredential? = null
    val credential = result?.credential
    if (credential is CustomCredential &&
        credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
    ) {
        val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
        // Only the ID token is passed; the access token argument is null.
        authCredential = GoogleAuthProvider.getCredential(googleIdTokenCredential.idToken, null)
    } else {
        withContext(Dispatchers.Main) {
            Toast.makeText(
                context,
                context.getString(R.string.noAuthorizedGoogleAccounts),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    if (authCredential != null) {
        val authLogin = App.auth.signInWithCredential(authCredential)
        // Firebase Task listeners added without an executor run on the main thread, so _authState
        // is set directly here.
        authLogin.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                MyTracker.trackEvent("login")
                // The flag defaults to false, so these onboarding events fire once, and then the
                // flag is stored as true.
                if (!App.sharedPrefs.getBoolean("preview_not_showed", false)) {
                    MyTracker.trackEvent("login_google_onboarding")
                    MyTracker.trackEvent("complete_onboarding")
                    App.prefEditor.putBoolean("preview_not_showed", true).apply()
                }
                _authState.value = StateAuth.LOGIN_SUCCESS
            } else {
                if (!App.sharedPrefs.getBoolean("preview_not_showed", false)) {
                    MyTracker.trackEvent("error_login_google_onboarding")
                }
                _authState.value = StateAuth.LOGIN_FAILED
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            _syncState.value = StateSync.COMPLETED
        }
    }
}
