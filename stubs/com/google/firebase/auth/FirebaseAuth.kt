// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here), the
// sign-in service. Email/password accounts and the signed-in user are kept in this process (a user
// re-authenticates, changes its e-mail or password and deletes its account there); a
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

    private class Account(var password: String, val user: FirebaseUser)

    private val accounts = HashMap<String, Account>()
    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val emailFormat = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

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
                !key.matches(emailFormat) ->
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
        // No mail is sent and the stored password stays as it was; Firebase Authentication sends a
        // reset mail to the account.
        Log.i("FirebaseAuth", "password reset mail to $key")
        return Tasks.forResult(null)
    }

    fun signOut() {
        if (currentUser == null) return
        currentUser = null
        notifyListeners()
    }

    /** The checks and changes a [FirebaseUser] makes on its own account. */
    internal fun reauthenticate(user: FirebaseUser, credential: AuthCredential): Task<Void> {
        val account = synchronized(accounts) { accountOf(user) }
        return if (credential !is EmailAuthCredential || account == null ||
            credential.email.trim().lowercase() != user.email || credential.password != account.password
        ) fail("ERROR_INVALID_CREDENTIAL", "The password is wrong.")
        else Tasks.forResult(null)
    }

    private fun accountOf(user: FirebaseUser) = user.email?.let { accounts[it] }?.takeIf { it.user === user }

    /**
     * Neither this, updateEmail nor delete ever asks for a recent sign-in; Firebase Authentication
     * fails them with ERROR_REQUIRES_RECENT_LOGIN when the last sign-in is too old.
     */
    internal fun updatePassword(user: FirebaseUser, password: String): Task<Void> = synchronized(accounts) {
        val account = accountOf(user)
        when {
            account == null -> fail("ERROR_USER_NOT_FOUND", "There is no such user.")
            password.length < 6 -> fail("ERROR_WEAK_PASSWORD", "Password should be at least 6 characters.")
            else -> Tasks.forResult<Void>(null).also { account.password = password }
        }
    }

    internal fun updateEmail(user: FirebaseUser, email: String): Task<Void> = synchronized(accounts) {
        val key = email.trim().lowercase()
        val account = accountOf(user)
        when {
            account == null -> fail("ERROR_USER_NOT_FOUND", "There is no such user.")
            !key.matches(emailFormat) -> fail("ERROR_INVALID_EMAIL", "The email address is badly formatted.")
            key != user.email && key in accounts ->
                fail("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use.")
            else -> {
                accounts.remove(user.email)
                accounts[key] = account
                user.email = key
                Tasks.forResult(null)
            }
        }
    }

    internal fun delete(user: FirebaseUser): Task<Void> {
        synchronized(accounts) { if (accountOf(user) != null) accounts.remove(user.email) }
        if (currentUser === user) signOut()
        return Tasks.forResult(null)
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        notifyListeners()
        return Tasks.forResult(AuthResult(user))
    }

    /**
     * Every failure is a plain FirebaseAuthException carrying its code; Firebase Authentication
     * raises subclasses such as FirebaseAuthWeakPasswordException or
     * FirebaseAuthUserCollisionException, and FirebaseNetworkException when unreachable, so checks
     * on those types never match here.
     */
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

class FirebaseUser internal constructor(val uid: String, email: String?) {
    @Volatile
    var email: String? = email
        internal set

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

    fun reauthenticate(credential: AuthCredential): Task<Void> = FirebaseAuth.getInstance().reauthenticate(this, credential)

    fun updatePassword(password: String): Task<Void> = FirebaseAuth.getInstance().updatePassword(this, password)

    fun updateEmail(email: String): Task<Void> = FirebaseAuth.getInstance().updateEmail(this, email)

    fun delete(): Task<Void> = FirebaseAuth.getInstance().delete(this)
}

class AuthResult(val user: FirebaseUser?)

class FirebaseAuthException(val errorCode: String, message: String) : Exception(message)

open class AuthCredential(val provider: String)

class EmailAuthCredential internal constructor(val email: String, val password: String) : AuthCredential("password")

object EmailAuthProvider {
    @JvmStatic
    fun getCredential(email: String, password: String): AuthCredential = EmailAuthCredential(email, password)
}

object GoogleAuthProvider {
    /**
     * Both tokens are ignored; the credential only names its provider.
     */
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
