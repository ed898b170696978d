/*
 * Receives formatted subscription prices, trial days, and whether the loaded tariffs are empty.
 */
package com.welrinor.up.view

interface PaywallView {
    fun onFoundPrice(
        formattedPriceMonth: String,
        formattedPriceYear: String,
        priceFromMonthForYear: Float,
        priceProfitYearPercent: Int,
        currencySymbol: String,
        trialDays: Int
    )

    fun onLoadedProducts(isEmptyTariffs: Boolean)
}
