package com.welrinor.up.presenter

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.ProductDetails
import com.welrinor.up.R
import com.welrinor.up.billing.BillingRepository
import com.welrinor.up.util.TARIFF_SKU_MONTH
import com.welrinor.up.util.TARIFF_SKU_YEAR
import com.welrinor.up.util.TypeBilling
import com.welrinor.up.util.isSystemDarkMode
import com.welrinor.up.util.toast
import com.welrinor.up.view.PaywallView
import java.time.Period
import java.util.Currency
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import ru.rustore.sdk.pay.model.Product
import ru.rustore.sdk.pay.model.SdkTheme

/**
 * Loads the store's tariffs for the paywall, works out their prices and starts a purchase, over
 * BillingRepository. [typeBilling] picks the store: Google Play or the Pay SDK.
 */
class PaywallPresenter(val typeBilling: TypeBilling, private val view: PaywallView, private val host: Fragment) {

    private var productsGP: List<ProductDetails> = emptyList()
    private var productsRuStore: List<Product> = emptyList()

    fun loadProducts() {
        host.lifecycleScope.launch {
            val isEmptyTariffs = if (typeBilling == TypeBilling.RU_STORE) {
                productsRuStore = BillingRepository.getProductsRuStore()
                productsRuStore.isEmpty()
            } else {
                productsGP = BillingRepository.getProductsGP()
                productsGP.isEmpty()
            }
            view.onLoadedProducts(isEmptyTariffs)
        }
    }

    /**
     * Prices come from the first offer of the Play products (the offer a purchase uses): its last
     * phase is the regular price, a free phase before it is the trial. Pay SDK products carry no
     * price here, so the layout's prices stay.
     */
    fun findPrice() {
        val month = phases(TARIFF_SKU_MONTH).lastOrNull() ?: return
        val yearPhases = phases(TARIFF_SKU_YEAR)
        val year = yearPhases.lastOrNull() ?: return
        val priceMonth = month.priceAmountMicros / 1_000_000f
        val priceYear = year.priceAmountMicros / 1_000_000f
        val trial = yearPhases.firstOrNull { it.priceAmountMicros == 0L }
        view.onFoundPrice(
            month.formattedPrice,
            year.formattedPrice,
            priceYear / 12,
            if (priceMonth > 0) ((1 - priceYear / (priceMonth * 12)) * 100).roundToInt() else 0,
            Currency.getInstance(year.priceCurrencyCode).symbol,
            trial?.let { Period.parse(it.billingPeriod).days } ?: 0
        )
    }

    private fun phases(productId: String): List<ProductDetails.PricingPhase> =
        productsGP.firstOrNull { it.productId == productId }
            ?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList.orEmpty()

    fun launchPurchase(activity: Activity, productId: String) {
        if (typeBilling == TypeBilling.RU_STORE) {
            val theme = if (activity.isSystemDarkMode()) SdkTheme.DARK else SdkTheme.LIGHT
            BillingRepository.launchPurchaseFlowRuStore(activity, productId, theme)
            return
        }
        val productDetails = productsGP.firstOrNull { it.productId == productId }
        // The store gave no such tariff (no store app or no connection): nothing is bought
        if (productDetails == null) toast(activity, R.string.paymentAppNotFound)
        else BillingRepository.launchPurchaseFlowGP(activity, productDetails)
    }
}
