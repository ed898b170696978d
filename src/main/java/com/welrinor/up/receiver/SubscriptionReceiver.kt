package com.welrinor.up.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.welrinor.up.billing.BillingRepository

/**
 * Fires at the subscription's end time that SubscriptionWorker sets; the status is checked again, so
 * an ended subscription turns the app free and a renewed one stays.
 */
class SubscriptionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BillingRepository.refreshSubscriptionStatus()
    }
}
