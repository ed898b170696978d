/*
 * Works out whether the signed-in user has an active subscription by combining a server-or-cached
 * check with Google Play and RuStore purchase queries, and offers product lookups and purchase
 * flows for both stores. connectBilling awaits the server-or-local result first, then runs the two
 * store checks together and ORs all three results. Only when that combined value differs from
 * App.appState.activeSubscribe is it stored under "is_active" and written to app state on the main
 * thread. Callback-based SDK calls are wrapped as suspend functions that resume once, turning
 * failures into false, null or empty lists. Subscription end dates are cached in shared
 * preferences in the patternDateTimeSubscription format, so the offline path can read them later.
 */
package com.welrinor.up.billing

import android.app.Activity
import androidx.core.content.edit
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.google.common.collect.ImmutableList
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.api.ApiService
import com.welrinor.up.api.SubscriptionResponse
import com.welrinor.up.util.getCurrentSubscribe
import com.welrinor.up.util.hasInternet
import com.welrinor.up.util.patternDateTimeSubscription
import com.welrinor.up.util.setCurrentSubscribe
import com.welrinor.up.util.toast
import com.welrinor.up.util.updateGoalsWidget
import com.welrinor.up.util.updateHabitsWidget
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.rustore.sdk.billingclient.RuStoreBillingClient
import ru.rustore.sdk.billingclient.model.product.Product
import ru.rustore.sdk.billingclient.model.purchase.PaymentResult
import ru.rustore.sdk.billingclient.model.purchase.PurchaseState
import ru.rustore.sdk.billingclient.utils.pub.checkPurchasesAvailability
import ru.rustore.sdk.core.feature.model.FeatureAvailabilityResult

/**
 * Launches on a new IO scope and returns the Job, so the caller may join or cancel it. Because the
 * first async is awaited at once, the server check finishes before either store check starts; only
 * the Google Play and RuStore checks overlap. Example: server false, Google Play true and RuStore
 * false gives true.
 */
fun Activity.connectBilling(): Job {
    return CoroutineScope(Dispatchers.IO).launch {
        val currentUserId = App.auth.currentUser?.uid
        val serverSubscriptionActive = async {
            isServerOrLocalSubscriptionActive(currentUserId, this@connectBilling)
        }.await()

        val googlePlaySubscriptionCheck = async { googlePlaySubscriptionCheck() }
        val ruStoreSubscriptionCheck = async { ruStoreSubscriptionCheck(this@connectBilling) }
        val isAnySubscriptionActive = arrayOf(
            serverSubscriptionActive,
            googlePlaySubscriptionCheck.await(),
            ruStoreSubscriptionCheck.await()
        ).any { it }

        // Preferences and state are written only on a change, so a repeated check with the same
        // outcome writes nothing.
        withContext(Dispatchers.Main) {
            if (isAnySubscriptionActive != App.appState.activeSubscribe) {
                saveSubscriptionData(isAnySubscriptionActive)
                App.appState.activeSubscribe = isAnySubscriptionActive
            }
        }
    }
}

/**
 * A disconnect before setup (null result) and any non-OK setup code both count as no Google Play
 * subscription.
 */
private suspend fun googlePlaySubscriptionCheck(): Boolean {
    val connectResult = connectBillingGP()
    if (connectResult?.responseCode != BillingClient.BillingResponseCode.OK)
        return false
    return getPurchasesGP()
}

private suspend fun ruStoreSubscriptionCheck(activity: Activity): Boolean {
    if (!activity.connectBillingRuStore()) return false
    return getPurchasesRuStore()
}

/**
 * Resumes with the setup result, or with null if the service disconnects before setup finishes;
 * resuming a continuation twice would throw, hence the flag.
 */
private suspend fun connectBillingGP(): BillingResult? = suspendCancellableCoroutine { continuation ->
    // The listener may be called more than once; only the first callback resumes
    var isResumed = false
    App.billingClient.startConnection(object : BillingClientStateListener {
        override fun onBillingSetupFinished(billingResult: BillingResult) {
            if (!isResumed) {
                isResumed = true
                continuation.resume(billingResult)
            }
        }

        override fun onBillingServiceDisconnected() {
            if (!isResumed) {
                isResumed = true
                continuation.resume(null)
            }
        }
    })
    continuation.invokeOnCancellation { }
}

/**
 * Asks for details of the two subscription products on the IO dispatcher; a non-OK response or a
 * null list yields an empty list.
 */
suspend fun getProductsGP(): List<ProductDetails> {
    val productList = ImmutableList.of(
        QueryProductDetailsParams.Product.newBuilder()
            .setProductId("up_month_subscription")
            .setProductType(BillingClient.ProductType.SUBS)
            .build(),

        QueryProductDetailsParams.Product.newBuilder()
            .setProductId("up_year_subscription")
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
    )

    val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        .setProductList(productList)
        .build()

    val productDetailsResult = withContext(Dispatchers.IO) {
        App.billingClient.queryProductDetails(queryProductDetailsParams)
    }

    return if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
        productDetailsResult.productDetailsList ?: emptyList()
    } else {
        emptyList()
    }
}

/**
 * Returns true at the first purchase that verifies, so later purchases are neither acknowledged
 * nor recorded; a non-OK query result gives false.
 */
private suspend fun getPurchasesGP(): Boolean {
    val purchasesResult = suspendCoroutine<Pair<BillingResult, List<Purchase>>> { continuation ->
        App.billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchaseList ->
            continuation.resume(billingResult to purchaseList)
        }
    }
    val (billingResult, purchases) = purchasesResult
    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return false
    for (purchase in purchases) {
        if (verifyPurchaseGP(purchase)) return true
    }
    return false
}

/**
 * A PURCHASED purchase counts only if it is already acknowledged or its acknowledgement succeeds
 * now, and in both cases it is recorded through setCurrentSubscribe; pending or other states
 * return false with no side effects.
 */
suspend fun verifyPurchaseGP(purchase: Purchase): Boolean {
    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
        val ack = acknowledgePurchase(purchase)
        if (ack) {
            setCurrentSubscribe(purchase)
            return true
        }
    } else if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged) {
        setCurrentSubscribe(purchase)
        return true
    }
    return false
}

/**
 * Acknowledgement succeeds only on response code OK; every other code resumes with false.
 */
private suspend fun acknowledgePurchase(purchase: Purchase): Boolean = suspendCoroutine { cont ->
    val ackParams = AcknowledgePurchaseParams.newBuilder()
        .setPurchaseToken(purchase.purchaseToken)
        .build()
    App.billingClient.acknowledgePurchase(ackParams) { billingResult ->
        cont.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
    }
}

/**
 * Uses the first offer of the product, so productDetails must carry at least one subscription
 * offer, or the !! or the [0] throws.
 */
fun Activity.launchPurchaseFlowGP(productDetails: ProductDetails) {
    toast(this, getString(R.string.LoadingSubscriptionWindow))
    val offerToken = productDetails.subscriptionOfferDetails!![0].offerToken
    // Without a recorded subscription this is a plain purchase; otherwise the old purchase token
    // is replaced in DEFERRED mode, where the new plan takes effect when the current one renews.
    if(getCurrentSubscribe() == null){
        val productParams = ImmutableList.of(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
                .setOfferToken(offerToken)
                .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productParams)
            .build()
        App.billingClient.launchBillingFlow(this, billingFlowParams).responseCode
    }else{
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()
                ))
                .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(getCurrentSubscribe()!!.purchaseToken)
                .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.DEFERRED)
                .build())
            .build()
        App.billingClient.launchBillingFlow(this, billingFlowParams)
    }
}

/**
 * Maps RuStore availability to a Boolean: Available gives true, while Unavailable and any failure
 * give false.
 */
private suspend fun Activity.connectBillingRuStore(): Boolean = suspendCoroutine { cont ->
    RuStoreBillingClient.checkPurchasesAvailability(this)
        .addOnSuccessListener { featureAvailabilityResult ->
            when (featureAvailabilityResult) {
                is FeatureAvailabilityResult.Available -> {
                    cont.resume(true)
                }
                is FeatureAvailabilityResult.Unavailable -> {
                    cont.resume(false)
                }
            }
        }
        .addOnFailureListener {
            cont.resume(false)
        }
}

/**
 * Any CONFIRMED purchase counts, whatever its product id; an empty list or a failed query gives
 * false.
 */
private suspend fun getPurchasesRuStore(): Boolean {
    return suspendCoroutine { continuation ->
        App.billingClientRuStore.purchases.getPurchases()
            .addOnSuccessListener { purchases ->
                val isSubscribeActive = purchases.any {
                    it.purchaseState == PurchaseState.CONFIRMED
                }

                continuation.resume(isSubscribeActive)
            }
            .addOnFailureListener {
                continuation.resume(false)
            }
    }
}

/**
 * Requests the same two product ids as the Google Play query; a failure resumes with an empty
 * list, so callers cannot tell a failure from no products.
 */
suspend fun getProductsRuStore(): List<Product> {
    return suspendCoroutine { continuation ->
        App.billingClientRuStore.products.getProducts(listOf("up_month_subscription", "up_year_subscription"))
            .addOnSuccessListener { products ->
                continuation.resume(products)
            }
            .addOnFailureListener {
                continuation.resume(emptyList())
            }
    }
}

/**
 * Only a PaymentResult.Success changes anything: it sets the in-memory flag, writes
 * "active_subscribe" to preferences and refreshes both widgets; other results and failures leave
 * state as it was.
 */
fun Activity.launchPurchaseFlowRuStore(productId: String) {
    App.billingClientRuStore.purchases.purchaseProduct(productId)
        .addOnSuccessListener { result ->
            if (result is PaymentResult.Success) {
                toast(this, getString(R.string.SubscriptionSuccessful))
                App.appState.activeSubscribe = true
                App.prefEditor.putBoolean("active_subscribe", true).apply()

                // The tutorial events are logged only on the first such purchase, because the flag
                // is set to true before they are sent.
                if(!App.sharedPrefs.getBoolean("preview_not_showed", false)) {
                    App.prefEditor.putBoolean("preview_not_showed", true).apply()
                    App.fbAnalytics.logEvent("purchase_in_tutorial", null)
                    App.fbAnalytics.logEvent("tutorial_complete", null)
                }

                updateHabitsWidget(applicationContext)
                updateGoalsWidget(applicationContext)
            }
        }
        .addOnFailureListener { throwable ->
        }
}

/**
 * Reads the user's subscription_info node once and returns its end date while that date is still
 * valid; with no signed-in user it returns null without touching the database.
 */
suspend fun getPurchaseFirebase(): DateTime? {
    val currentUser = App.auth.currentUser ?: return null
    val userId = currentUser.uid ?: return null
    val databaseReferenceUser = App.databaseReference.child(userId).child("subscription_info")
    return try {
        val snapshot = suspendCoroutine<DataSnapshot> { continuation ->
            databaseReferenceUser.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    continuation.resume(snapshot)
                }

                override fun onCancelled(error: DatabaseError) {
                    // Resuming with an exception lands in the catch below, so a cancelled read
                    // returns null.
                    continuation.resumeWithException(error.toException())
                }
            })
        }

        val value = snapshot.value as? Map<*, *>
        if (value != null) {
            val userDataEnd = value["data_end_subscribe"] as? String
            val isRemove = value["is_remove"] as? Boolean
            // A missing or malformed date throws here and also ends in the catch, returning null.
            val datetimeEnd = patternDateTimeSubscription.parseDateTime(userDataEnd)
            // Compares whole days, so an end date of today still counts as active; a removed flag
            // or an earlier day deletes the node and returns null.
            if (isRemove == true || datetimeEnd.withTimeAtStartOfDay()
                    .isBefore(DateTime.now().withTimeAtStartOfDay())
            ) {
                databaseReferenceUser.removeValue()
                null
            } else {
                datetimeEnd
            }
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * The edit block applies asynchronously; connectBilling calls this only when the combined
 * subscription state changes.
 */
fun saveSubscriptionData(isActive: Boolean) {
    val sharedPrefs = App.sharedPrefs
    sharedPrefs.edit {
        putBoolean("is_active", isActive)
    }
}

/**
 * Stores the end date as text, which loadSubscriptionData later parses with
 * patternDateTimeSubscription.
 */
fun saveEndDateSubscription(endDate: String) {
    val sharedPrefs = App.sharedPrefs
    sharedPrefs.edit {
        putString("data_end_subscribe", endDate)
    }
}

/**
 * Reports a cached subscription as active only when the "is_active" flag is set and the cached end
 * date lies after the current instant. Example: flag true with an end date of yesterday gives
 * inactive, and the stale date is removed.
 */
fun loadSubscriptionData(userId: String): SubscriptionResponse {
    val sharedPrefs = App.sharedPrefs
    val isActive = sharedPrefs.getBoolean("is_active", false)
    val dataEndSubscribe = sharedPrefs.getString("data_end_subscribe", null)
    val isDateSubscribeActive = if (dataEndSubscribe != null) {
        val dateTime = DateTime.parse(dataEndSubscribe, patternDateTimeSubscription)
        dateTime.isAfterNow
    } else {
        false
    }

    if (!isDateSubscribeActive) {
        val sharedPrefs = App.sharedPrefs
        sharedPrefs.edit {
            remove("data_end_subscribe")
        }
    }

    return SubscriptionResponse(userId, isActive && isDateSubscribeActive, if (isDateSubscribeActive) dataEndSubscribe else null)
}

/**
 * No user means false, and offline means the cached result; online, a successful server response
 * decides on its own, while an unsuccessful response or an exception falls back to Firebase.
 */
private suspend fun isServerOrLocalSubscriptionActive(userId: String?, activity: Activity): Boolean {
    if (userId == null) return false

    if (!activity.hasInternet()) {
        val localSub = loadSubscriptionData(userId)
        return localSub.isActive
    }

    try {
        val retrofit =
            Retrofit.Builder()
                .baseUrl("https://api.service.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        val apiService = retrofit.create(ApiService::class.java)

        // execute() blocks the current thread, which is acceptable here because connectBilling
        // runs this on the IO dispatcher.
        val response = apiService.getSubscriptionStatus(userId).execute()

        if (response.isSuccessful) {
            // A successful response with a null body returns false without consulting Firebase.
            return response.body()?.let {
                // Caches the server's end date so the offline path in loadSubscriptionData can use
                // it later.
                if(it.dataEndSubscribe != null) saveEndDateSubscription(it.dataEndSubscribe)
                it.isActive
            } ?: false
        }

        return isFirebaseSubscriptionActive()
    } catch (e: Exception) {
        println("----------------------------------------------------")
        println(e)
    }

    return isFirebaseSubscriptionActive()
}

/**
 * True exactly when Firebase returns a valid end date, which is cached in the shared date format
 * for later offline checks.
 */
private suspend fun isFirebaseSubscriptionActive(): Boolean {
    val firebaseSubscriptionInfo = getPurchaseFirebase()
    if (firebaseSubscriptionInfo != null) {
        val formatter = patternDateTimeSubscription
        val formattedDate = formatter.print(firebaseSubscriptionInfo)
        saveEndDateSubscription(formattedDate)
    }
    return firebaseSubscriptionInfo != null
}
