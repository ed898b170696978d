/*
 * Keeps track of whether the user has an active subscription by combining a backend check, Google
 * Play Billing and RuStore, and stores the answer in shared preferences and App.appState. init
 * builds the Play billing client with its purchase listener, connects it, then runs
 * refreshSubscriptionStatus. That refresh asks the server first and queries both stores in
 * parallel only when the server does not report an active subscription. Every result goes through
 * updateLocalState, and the end date saved under "data_end_subscribe" serves as the fallback read
 * by checkLocalSubscriptionValidity. It also loads product details and starts purchase flows for
 * both stores.
 */
package com.welrinor.up.billing

import android.app.Activity
import androidx.core.content.edit
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.my.tracker.MyTracker
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.api.ApiFactory
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.currentSubscribe
import com.welrinor.up.util.hasInternet
import com.welrinor.up.util.toast
import com.welrinor.up.util.updateGoalsWidget
import com.welrinor.up.util.updateHabitsWidget
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.rustore.sdk.pay.model.Product
import ru.rustore.sdk.pay.model.ProductId
import ru.rustore.sdk.pay.model.ProductPurchase
import ru.rustore.sdk.pay.model.ProductPurchaseParams
import ru.rustore.sdk.pay.model.ProductPurchaseStatus
import ru.rustore.sdk.pay.model.SdkTheme
import ru.rustore.sdk.pay.model.SubscriptionPurchase
import ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus
import ru.rustore.sdk.pay.RuStorePayClient

object BillingRepository {
    /**
     * Counts reconnect attempts in the current run of disconnects and goes back to 0 on a
     * successful setup, so the limit applies to each run of failures rather than to the whole
     * process.
     */
    private var retryCountGoogle = 0
    private const val MAX_RETRY_ATTEMPTS = 3

    /**
     * The client must be built before the refresh, because checkGooglePlayPurchases reads
     * App.billingClient and waits only about two seconds for it to connect.
     */
    fun init() {
        initGooglePlayBilling()
        refreshSubscriptionStatus()
    }

    private fun connectGoogleBilling() {
        // Returning early when already connected keeps init and retries from opening a second
        // connection.
        if (App.billingClient.isReady) return
        App.billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult){
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) retryCountGoogle = 0
            }

            override fun onBillingServiceDisconnected() {
                // Reconnect with a growing delay, up to MAX_RETRY_ATTEMPTS times
                if (retryCountGoogle < MAX_RETRY_ATTEMPTS) {
                    retryCountGoogle++
                    CoroutineScope(Dispatchers.IO).launch {
                        // Attempt 1 waits 3 s, attempt 2 waits 6 s and attempt 3 waits 9 s. Once
                        // the count reaches 3, further disconnects are ignored until a setup
                        // finishes with OK.
                        delay(3000L * retryCountGoogle)
                        connectGoogleBilling()
                    }
                }
            }
        })
    }

    private fun initGooglePlayBilling() {
        val appContext = App.instance.applicationContext
        // Receives results of flows started by launchPurchaseFlowGP. The toast appears as soon as
        // the store reports OK, before any purchase is verified.
        App.purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                toast(appContext, appContext.getString(R.string.SubscriptionSuccessful))
                CoroutineScope(Dispatchers.IO).launch {
                    // any stops at the first purchase that verifies, so purchases later in the
                    // list are not acknowledged in this pass.
                    val hasActiveSub = purchases.any { verifyPurchaseGP(it) }
                    withContext(Dispatchers.Main) {
                        updateLocalState(hasActiveSub)
                    }
                }
                // Runs immediately on the listener's thread, without waiting for the verification
                // coroutine.
                sendAnalyticsEvent()
            }
        }
        // setListener takes the listener assigned just above, so that assignment has to come
        // first.
        App.billingClient = BillingClient.newBuilder(App.instance)
            .setListener(App.purchasesUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        connectGoogleBilling()
    }

    fun refreshSubscriptionStatus() {
        CoroutineScope(Dispatchers.IO).launch {
            val uid = App.auth.currentUser?.uid ?: ""

            // null means unknown (offline or failed), which is different from false, meaning the
            // server answered that the subscription is inactive.
            val serverStatus = if (hasInternet(App.instance)) checkSubscriptionOnServer(uid) else null
            if (serverStatus == true) {
                updateLocalState(true)
                return@launch
            }

            // Both requests start before either await, so the two stores are queried concurrently.
            // Example: server null, Google false, RuStore null leads to the local fallback. Server
            // false with both stores false gives false. Either store returning true wins even when
            // the server says false.
            val googlePlayDeferred = async { checkGooglePlayPurchases() }
            val ruStoreDeferred = async { checkRuStorePurchases() }
            val googleStatus = googlePlayDeferred.await()
            val ruStoreStatus = ruStoreDeferred.await()

            when {
                googleStatus == true || ruStoreStatus == true -> {
                    updateLocalState(true)
                }
                serverStatus == false && googleStatus == false && ruStoreStatus == false -> {
                    updateLocalState(false)
                }
                else -> {
                    // Some source could not be checked, fall back to the locally stored state
                    updateLocalState(checkLocalSubscriptionValidity())
                }
            }
        }
    }

    private fun checkSubscriptionOnServer(userId: String): Boolean? {
        return try {
            // execute() blocks, which is acceptable only because the caller runs on
            // Dispatchers.IO. A non-success response, an empty body or any exception all give
            // null.
            val response = ApiFactory.subscriptionApi.getSubscriptionStatus(userId).execute()
            val res = response.body()
            if (response.isSuccessful && res != null) {
                // The end date is saved whenever the server sends one, whether or not the
                // subscription is active.
                res.dataEndSubscribe?.let { saveEndDate(it) }
                res.isActive
            } else null
        } catch (e: Exception) { null }
    }

    /**
     * Returns null when the client is still not ready or the query fails, and false only when the
     * query succeeded but no purchase verifies. Verifying a purchase can acknowledge it as a side
     * effect.
     */
    private suspend fun checkGooglePlayPurchases(): Boolean? {
        ensureBillingClientReady()
        if (!App.billingClient.isReady) return null

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val result = App.billingClient.queryPurchasesAsync(params)

        if (result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return null

        val activePurchase = result.purchasesList.firstOrNull { verifyPurchaseGP(it) }
        return activePurchase != null
    }

    /**
     * Turns the RuStore callbacks into a suspend result. true means an active subscription or a
     * confirmed or paid product was found, false means none was found, and null means the query
     * failed. Among matches the newest purchase time wins; a purchase with no time counts as 0, so
     * any dated purchase beats it.
     */
    private suspend fun checkRuStorePurchases(): Boolean? = suspendCoroutine { continuation ->
        val interactor = RuStorePayClient.instance.purchaseInteractor
        interactor.getPurchases()
            .addOnSuccessListener { result ->
                val lastActiveSub = result
                    .filter {
                        (it is SubscriptionPurchase && it.status == ru.rustore.sdk.pay.model.SubscriptionPurchaseStatus.ACTIVE) ||
                                (it is ProductPurchase && (it.status == ru.rustore.sdk.pay.model.ProductPurchaseStatus.CONFIRMED || it.status == ru.rustore.sdk.pay.model.ProductPurchaseStatus.PAID))
                    }
                    .maxByOrNull { it.purchaseTime?.time ?: 0L }

                if (lastActiveSub != null) {
                    calculateAndSaveRuStoreEndDate(lastActiveSub)
                    continuation.resume(true)
                } else {
                    continuation.resume(false)
                }
            }
            .addOnFailureListener {
                continuation.resume(null)
            }
    }

    /**
     * A subscription uses its own expiration date. A one-time product gets its purchase time plus
     * one year for "up_year_subscription" and plus one month for any other id. If no date can be
     * derived, nothing is saved and the previously stored date remains.
     */
    private fun calculateAndSaveRuStoreEndDate(purchase: ru.rustore.sdk.pay.model.Purchase) {
        var expirationDate: LocalDateTime? = null
        var productId: String? = null

        if (purchase is ru.rustore.sdk.pay.model.SubscriptionPurchase) {
            expirationDate = purchase.expirationDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
        } else if (purchase is ru.rustore.sdk.pay.model.ProductPurchase) {
            // One-time products have no expiration date, derive it from the purchase time
            val purchaseTime = purchase.purchaseTime?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDateTime()
            productId = purchase.productId?.value
            if (purchaseTime != null && productId != null) {
                expirationDate = when (productId) {
                    "up_month_subscription" -> purchaseTime.plusMonths(1)
                    "up_year_subscription" -> purchaseTime.plusYears(1)
                    else -> purchaseTime.plusMonths(1)
                }
            }
        }

        // This is the same format that checkLocalSubscriptionValidity tries second when it parses
        // the stored date.
        val finalDateStr = expirationDate?.format(DateFormats.fullDateTime)
        if (finalDateStr != null) saveEndDate(finalDateStr)
    }

    fun checkLocalSubscriptionValidity(): Boolean {
        var isActiveLocally = App.sharedPrefs.getBoolean("active_subscribe", false)
        // With no stored end date, the stored flag is returned unchanged.
        val savedEndDateStrRaw = App.sharedPrefs.getString("data_end_subscribe", null) ?: return isActiveLocally

        // The stored value is first parsed as a zoned ISO date-time and then with
        // DateFormats.fullDateTime. If both fail, the result is null and the stored flag stands.
        val finalEndDate = try {
            ZonedDateTime.parse(savedEndDateStrRaw).toLocalDateTime() }
        catch (e: Exception) {
            try { LocalDateTime.parse(savedEndDateStrRaw, DateFormats.fullDateTime)
            }
            catch (e2: Exception) { null }
        }

        if (finalEndDate != null) {
            try {
                // A parsed date decides the result alone: true only if it is still in the future,
                // whatever the stored flag says.
                isActiveLocally = finalEndDate.isAfter(LocalDateTime.now())
            }
            catch (e: Exception) {}
        }

        // The date is dropped whenever the result is false. Example: flag true with an expired
        // date returns false and deletes the date, and refreshSubscriptionStatus then writes false
        // through updateLocalState.
        if (!isActiveLocally) App.sharedPrefs.edit { remove("data_end_subscribe") }
        return isActiveLocally
    }

    // Gives the billing client a short time to finish connecting
    private suspend fun ensureBillingClientReady() {
        // Polls at most four times at 500 ms intervals and never starts a connection itself.
        // Callers must check isReady again afterwards.
        if (App.billingClient.isReady) return
        repeat(4) {
            if (App.billingClient.isReady) return
            delay(500)
        }
    }

    /**
     * Only PURCHASED purchases count, so pending ones return false. An unacknowledged purchase
     * counts only if acknowledgment succeeds. Each verified purchase becomes currentSubscribe,
     * which launchPurchaseFlowGP later replaces.
     */
    suspend fun verifyPurchaseGP(purchase: Purchase): Boolean {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            if (acknowledgePurchase(purchase)) {
                currentSubscribe = purchase
                return true
            }
            return false
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && purchase.isAcknowledged) {
            currentSubscribe = purchase
            return true
        }
        return false
    }

    /**
     * Any response code other than OK resumes with false.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase): Boolean = suspendCoroutine { continuation ->
        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        App.billingClient.acknowledgePurchase(acknowledgeParams) { response ->
            if (response.responseCode == BillingClient.BillingResponseCode.OK) {
                continuation.resume(true)
            }
            else {
                continuation.resume(false)
            }
        }
    }

    suspend fun updateLocalState(isActive: Boolean) {
        withContext(Dispatchers.Main) {
            // Comparing with the current state skips the preference write and the widget refresh
            // when nothing changed. withContext(Main) makes this work whether the caller is on IO
            // or Main.
            if (isActive != App.appState.activeSubscribe) {
                App.sharedPrefs.edit { putBoolean("active_subscribe", isActive) }
                App.appState.activeSubscribe = isActive

                val context = App.instance.applicationContext
                updateHabitsWidget(context)
                updateGoalsWidget(context)
            }
        }
    }

    /**
     * Overwrites any previously stored end date.
     */
    private fun saveEndDate(date: String) {
        App.sharedPrefs.edit {
            putString("data_end_subscribe", date)
        }
    }

    /**
     * These ids match the ones RuStore is queried with and the ones used to compute end dates. An
     * empty list is returned both when the client is not ready and when the query fails.
     */
    suspend fun getProductsGP(): List<ProductDetails> {
        ensureBillingClientReady()
        if (!App.billingClient.isReady) return emptyList()
        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("up_month_subscription")
                .setProductType(BillingClient.ProductType.SUBS)
                .build(),
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId("up_year_subscription")
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        val result = App.billingClient.queryProductDetails(params)

        return if (result.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            result.productDetailsList ?: emptyList()
        } else emptyList()
    }

    suspend fun getProductsRuStore(): List<Product> = suspendCoroutine { continuation ->
        RuStorePayClient.instance.productInteractor.getProducts(
            listOf(ProductId("up_month_subscription"), ProductId("up_year_subscription"))
        )
            .addOnSuccessListener { products ->
                continuation.resume(products)
            }
            .addOnFailureListener {
                // A failure returns an empty list instead of propagating the error.
                continuation.resume(emptyList())
            }
    }

    fun launchPurchaseFlowGP(activity: Activity, productDetails: ProductDetails) {
        toast(activity, activity.getString(R.string.LoadingSubscriptionWindow))
        // Only the first offer is used. A product with no subscription offer returns here, after
        // the toast has already been shown.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        val productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(productDetails)
            .setOfferToken(offerToken)

        val flowParamsBuilder = BillingFlowParams.newBuilder()
        // Replace the currently owned subscription, if there is one
        currentSubscribe?.let { currentSub ->
            val oldToken = currentSub.purchaseToken
            val oldProductId = currentSub.products.firstOrNull()

            if (oldProductId != null) {
                val updateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(oldToken)
                    .setSubscriptionReplacementMode(1)
                    .build()
                flowParamsBuilder.setSubscriptionUpdateParams(updateParams)
            }
        }

        flowParamsBuilder.setProductDetailsParamsList(listOf(productParamsBuilder.build()))
        // The outcome is delivered to the purchasesUpdatedListener set in initGooglePlayBilling,
        // not to this call.
        App.billingClient.launchBillingFlow(activity, flowParamsBuilder.build())
    }

    fun launchPurchaseFlowRuStore(activity: Activity, productId: String, sdkTheme: ru.rustore.sdk.pay.model.SdkTheme) {
        val params = ProductPurchaseParams(ProductId(productId))
        val interactor = RuStorePayClient.instance.purchaseInteractor
        // A failure shows no message and leaves the state untouched.
        interactor.purchase(productPurchaseParams = params, sdkTheme = sdkTheme)
            .addOnSuccessListener { result ->
                handleSuccessfulRuStorePurchase(activity, productId)
            }.addOnFailureListener {
            }
    }

    /**
     * Unlike the Google path, the subscription is marked active at once and the end date is
     * counted from now. Example: "up_year_subscription" gives now plus one year. A later refresh
     * may overwrite this through calculateAndSaveRuStoreEndDate.
     */
    private fun handleSuccessfulRuStorePurchase(activity: Activity, productId: String) {
        toast(activity, activity.getString(R.string.SubscriptionSuccessful))
        CoroutineScope(Dispatchers.Main).launch {
            updateLocalState(true)
            val now = LocalDateTime.now()
            val newEndDate = when (productId) {
                "up_month_subscription" -> now.plusMonths(1)
                "up_year_subscription" -> now.plusYears(1)
                else -> now.plusMonths(1)
            }
            saveEndDate(newEndDate.format(DateFormats.fullDateTime))
            sendAnalyticsEvent()
        }
    }

    private fun sendAnalyticsEvent() {
        // The flag makes the two events go out at most once for this preferences store; after it
        // is set, later purchases send nothing.
        if (!App.sharedPrefs.getBoolean("preview_not_showed", false)) {
            App.prefEditor.putBoolean("preview_not_showed", true).apply()
            MyTracker.trackEvent("purchase_in_tutorial")
            MyTracker.trackEvent("tutorial_complete")
        }
    }
}
