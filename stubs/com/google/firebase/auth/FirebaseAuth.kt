// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here), the
// sign-in service. Email/password accounts and the signed-in user are kept in this process; a
// credential (Google) sign-in fails as the service being unreachable. Results are Play services Tasks,
// as the app awaits them; listeners run on the main thread.
package com.google.firebase.auth

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private class Account(val password: String, val user: FirebaseUser)

    private val accounts = HashMap<String, Account>()
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    @Volatile
    var currentUser: FirebaseUser? = null
        private set

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
        onMain { listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        synchronized(accounts) {
            val key = email.trim().lowercase()
            when {
                !key.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) ->
                    fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
                password.length < 6 ->
                    fail("ERROR_WEAK_PASSWORD", "Password should be at least 6 characters.")
                key in accounts ->
                    fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use.")
                else -> {
                    val user = FirebaseUser(UUID.randomUUID().toString().replace("-", "").take(28), key)
                    accounts[key] = Account(password, user)
                    signedIn(user)
                }
            }
        }

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = synchronized(accounts) { accounts[email.trim().lowercase()] }
        return if (account == null || account.password != password)
            fail("ERROR_INVALID_CREDENTIAL", "The email address or the password is wrong.")
        else signedIn(account.user)
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        fail("ERROR_NETWORK_REQUEST_FAILED", "The ${credential.provider} sign-in service is unreachable.")

    fun sendPasswordResetEmail(email: String): Task<Void> {
        val key = email.trim().lowercase()
        if (synchronized(accounts) { key !in accounts })
            return Tasks.forException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "There is no user with this email."))
        Log.i("FirebaseAuth", "password reset mail to $key")
        return Tasks.forResult(null)
    }

    fun signOut() {
        if (currentUser == null) return
        currentUser = null
        notifyListeners()
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    private fun <T> fail(code: String, message: String): Task<T> =
        Tasks.forException(FirebaseAuthException(code, message))

    private fun notifyListeners() = onMain { listeners.forEach { it.onAuthStateChanged(this) } }

    private fun onMain(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    companion object {
        private val shared by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = shared
    }
}

class FirebaseUser internal constructor(val uid: String, val email: String?) {
    @Volatile
    var displayName: String? = null
        private set

    @Volatile
    var photoUrl: Uri? = null
        private set

    fun updateProfile(request: UserProfileChangeRequest): Task<Void> {
        if (request.displayNameSet) displayName = request.displayName
        if (request.photoUriSet) photoUrl = request.photoUri
        return Tasks.forResult(null)
    }
}

class AuthResult(val user: FirebaseUser?)

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

open class AuthCredential(val provider: String)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com")
}

class UserProfileChangeRequest private constructor(
    val displayName: String?, val photoUri: Uri?,
    internal val displayNameSet: Boolean, internal val photoUriSet: Boolean
) {
    class Builder {
        private var displayName: String? = null
        private var photoUri: Uri? = null
        private var displayNameSet = false
        private var photoUriSet = false

        fun setDisplayName(name: String?) = apply { displayName = name; displayNameSet = true }
        fun setPhotoUri(uri: Uri?) = apply { photoUri = uri; photoUriSet = true }
        fun build() = UserProfileChangeRequest(displayName, photoUri, displayNameSet, photoUriSet)
    }
}
