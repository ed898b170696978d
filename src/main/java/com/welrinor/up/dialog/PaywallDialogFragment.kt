/*
 * Shows a full-screen subscription paywall dialog, lets the user pick a month or year tariff, and
 * starts a purchase through the presenter or a payment web page. onViewCreated reads theme colors,
 * asks the presenter to load products, fills the feature table, styles the buttons by billing
 * route and wires the click handlers. The presenter answers through onLoadedProducts and
 * onFoundPrice, which fill in prices only while the view still exists. The chooseTariff field is
 * shared by the tariff rows, which write it, and by both buy buttons, which read it. A looping
 * gradient animation on the lifetime tariff starts after layout and is cancelled in onDestroyView.
 */
package com.welrinor.up.dialog

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.my.tracker.MyTracker
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.databinding.FragmentPaywallBinding
import com.welrinor.up.billing.BillingRepository
import com.welrinor.up.databinding.ItemPaywallBinding
import com.welrinor.up.presenter.PaywallPresenter
import com.welrinor.up.util.isUserInRussiaOrBelarus
import com.welrinor.up.util.openWebsiteUP
import com.welrinor.up.util.TypeBilling
import com.welrinor.up.view.PaywallView
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Implements PaywallView so the presenter can report loaded products and formatted prices back to
 * this dialog.
 */
class PaywallDialogFragment : BaseDialogFragment(R.layout.fragment_paywall), PaywallView {

    private var _binding: FragmentPaywallBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so asynchronous callbacks must
     * check _binding instead.
     */
    private val binding: FragmentPaywallBinding get() = _binding!!

    /**
     * Built on first use, with this fragment passed both as its second and third argument.
     */
    private val presenter: PaywallPresenter by lazy {
        PaywallPresenter(TypeBilling.GOOGLE, this, this)
    }

    /**
     * Titles, subtitles and icons are parallel lists matched by index, 17 entries each; adding a
     * feature means adding to all three at the same position, or bind reads a mismatched or
     * missing entry.
     */
    private val itemsTextAboutSubscription: List<Int> = listOf(
        R.string.AutoSync,
        R.string.SubtasksGoals,
        R.string.MoreCategories,
        R.string.IconsGoals,
        R.string.morePoints,
        R.string.moreSpheresLevelSystem,
        R.string.levelSystemStatistics,
        R.string.moreGoalsAndHabits,
        R.string.MoreColorStyles,
        R.string.WidgetForHabits,
        R.string.WidgetForGoals,
        R.string.EditingLifeWheel,
        R.string.DetailedStatistics,
        R.string.SetupGreeting,
        R.string.ProtectingYourData,
        R.string.Motivation,
        R.string.ProjectSupport
    )

    private val itemsSubTextAboutSubscription: List<Int> = listOf(
        R.string.subTextAutoSync,
        R.string.DivideGoalsAchieveFaster,
        R.string.AddCategoriesWithoutLimits,
        R.string.AddIconsGoals,
        R.string.morePointsLevelSystem,
        R.string.addAndChangeSpheresLevelSystem,
        R.string.detailedStatisticsLevelSystem,
        R.string.achieveMoreGoals,
        R.string.MoreAppColorOptions,
        R.string.CheckHabitsWithoutOpeningApp,
        R.string.GoalsAlwaysBeInFrontYou,
        R.string.AdjustWheelOfLifeBalance,
        R.string.subTextDetailedStatistics,
        R.string.YouWillSetupAnyGreetings,
        R.string.ProtectYourselfPIN,
        R.string.PaymentAddMotivation,
        R.string.subTextProjectSupport
    )

    private val iconsAboutSubscription: List<Int> = listOf(
        R.drawable.ic_reload_24,
        R.drawable.ic_sublist_24,
        R.drawable.ic_folder_24,
        R.drawable.ic_photo_outline_24,
        R.drawable.ic_fast_x_2,
        R.drawable.ic_lifecycle_24,
        R.drawable.ic_bar_chart_24,
        R.drawable.ic_cup_outline_28,
        R.drawable.ic_palette_outline_28,
        R.drawable.ic_history_forward_32,
        R.drawable.ic_goals_24,
        R.drawable.ic_settings_28,
        R.drawable.ic_statistics_28,
        R.drawable.ic_home_28,
        R.drawable.ic_lock_28,
        R.drawable.ic_thunder_24,
        R.drawable.ic_favorite_outline_24
    )

    /**
     * Product id sent to the presenter or the payment page; it starts as the year id to match the
     * year row checked in onViewCreated, and only the two tariff rows and onLoadedProducts change
     * it.
     */
    private var chooseTariff = "up_year_subscription"
    /**
     * Never attached to a RecyclerView; its ViewHolder binds rows inflated straight into the table
     * container, and its item count tells bind which row is last.
     */
    private val adapter: AboutSubscriptionAdapter by lazy {
        AboutSubscriptionAdapter(itemsTextAboutSubscription)
    }

    /**
     * One client per dialog instance, used only by getLinkForPayment.
     */
    private val client = OkHttpClient()

    /**
     * Kept so onDestroyView can stop the infinite animation; it stays null until the lifetime
     * layout has been laid out.
     */
    private var tariffForeverAnimator: AnimatorSet? = null

    /**
     * Fallback values, replaced in onViewCreated by the theme's resources when the theme defines
     * them.
     */
    var resIdColorAccent: Int = R.color.yellow_amber
    private var resIdSolidViewColor: Int = R.color.gray_30

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaywallBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animators repeat forever, so without this cancel they would keep rebuilding the
        // shader after the view is gone.
        tariffForeverAnimator?.cancel()
        tariffForeverAnimator = null
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so sizing it here stretches the dialog to the full
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Results are read by position, so index 0 is colorAccent and index 1 is solidViewColor,
        // following this array's order.
        val attributes = requireContext().obtainStyledAttributes(
            intArrayOf(
                android.R.attr.colorAccent,
                R.attr.solidViewColor
            )
        )
        // getResourceId returns the fallback when the theme gives no resource for the attribute.
        resIdColorAccent = attributes.getResourceId(0, R.color.yellow_amber)
        resIdSolidViewColor = attributes.getResourceId(1, R.color.gray_30)
        // The typed array must be recycled after the last read and must not be used afterwards.
        attributes.recycle()

        // Трекинг
        MyTracker.trackEvent("open_paywall")

        // Получаем информацию о тарифах и купленных подписках
        presenter.loadProducts()

        // One row per feature in the table container
        itemsTextAboutSubscription.forEachIndexed { pos, item ->
            adapter.ViewHolder(ItemPaywallBinding.inflate(layoutInflater, binding.llTableContainer, true)).bind(item, pos)
        }

        // Выявляем тип билинга
        if (presenter.typeBilling == TypeBilling.RU_STORE) {
            // The RU_STORE route shows the website and lifetime buttons and gives the main button
            // a fixed dark background with white text.
            binding.btnBuySubscriptionWebsite.visibility = View.VISIBLE
            binding.btnTariffForever.visibility = View.VISIBLE

            binding.btnBuySubscription.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.btnBuySubscription.context,
                        R.color.black1C
                    )
                )
            )
            binding.txtBuySubscription.setTextColor(
                ContextCompat.getColor(
                    binding.btnBuySubscription.context,
                    R.color.white
                )
            )
            binding.txtBuySubscription.setText(binding.btnBuySubscription.context.getString(R.string.continueRuStore))
        } else if (isUserInRussiaOrBelarus()) {
            // For users the region check selects, the same extra buttons appear, with the main
            // button using foreground and text colors.
            binding.btnBuySubscriptionWebsite.visibility = View.VISIBLE
            binding.btnTariffForever.visibility = View.VISIBLE

            binding.btnBuySubscription.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.btnBuySubscription.context,
                        R.color.foregroundColor
                    )
                )
            )
            binding.txtBuySubscription.setTextColor(
                ContextCompat.getColor(
                    binding.btnBuySubscription.context,
                    R.color.textViewColor
                )
            )
            binding.txtBuySubscription.setText(binding.btnBuySubscription.context.getString(R.string.continueGooglePlay))
        } else {
            // Everywhere else only the main button remains, tinted with the theme colors read
            // above.
            binding.btnBuySubscriptionWebsite.visibility = View.GONE
            binding.btnTariffForever.visibility = View.GONE

            binding.btnBuySubscription.setCardBackgroundColor(
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        binding.btnBuySubscription.context,
                        resIdColorAccent
                    )
                )
            )
            binding.txtBuySubscription.setTextColor(
                ContextCompat.getColor(
                    binding.btnBuySubscription.context,
                    resIdSolidViewColor
                )
            )
            binding.txtBuySubscription.setText(binding.btnBuySubscription.context.getString(R.string.Continue))
        }

        // Выбор тарифа
        binding.checkYearTariff.isChecked = true
        // The starting selection is the year tariff, which agrees with the initial value of
        // chooseTariff.
        binding.constLayoutYearTariff.setBackgroundResource(R.drawable.radio_tariff_selected)
        if (presenter.typeBilling == TypeBilling.RU_STORE) {
            binding.textInfoCheckedTariff.text = getString(R.string.PaymentOnceYearRuStore)
        } else binding.textInfoCheckedTariff.text = getString(R.string.PaymentOnceYear)

        // Если нажал на крестик
        binding.btnCancelPaywall.setOnClickListener {
            // Закрываем диалог
            dismiss()
        }

        /* Имеется активная подписка */
        if (App.appState.activeSubscribe) {
            // Only shown when already subscribed; nothing here hides it again or blocks the buy
            // buttons.
            binding.cardAlreadyHaveSubscription.visibility = View.VISIBLE
        }

        // Анимированный градиентный фон тарифа «навсегда»
        val rectShape = RectShape()
        // The ShapeDrawable paint carries the animated shader, and the custom Shape fills its
        // whole area with that paint.
        val shapeDrawable = ShapeDrawable(rectShape)
        shapeDrawable.shape = object : Shape() {
            override fun draw(canvas: Canvas, paint: Paint) {
                // Inside the Shape, width and height are the sizes set when the drawable is
                // resized to the view's bounds.
                canvas.drawRect(0f, 0f, width, height, paint)
            }
        }
        binding.layoutTariffForever.background = shapeDrawable

        binding.layoutTariffForever.doOnLayout {

            // The size is captured once after the first layout, so later size changes do not
            // update the animation ranges.
            val width = binding.layoutTariffForever.width
            val height = binding.layoutTariffForever.height

            // Start x sweeps from -width to +width and back every 4 seconds; y does the same over
            // the height every 3 seconds.
            val animatorX = ValueAnimator.ofFloat(-width.toFloat(), width.toFloat()).apply {
                duration = 4000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            val animatorY = ValueAnimator.ofFloat(-height.toFloat(), height.toFloat()).apply {
                duration = 3000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            // Shifts the gradient's end point by -width to +width over 6 seconds; the different
            // periods keep the three values out of step.
            val animatorSize = ValueAnimator.ofFloat(-width.toFloat(), width.toFloat()).apply {
                duration = 6000
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }

            val combinedAnimator = AnimatorSet().apply {
                playTogether(animatorX, animatorY, animatorSize)
            }

            // Each listener rebuilds the gradient from all three current values, so whichever
            // animator ticks first, the result is the same.
            animatorX.addUpdateListener {
                updateBackground(
                    shapeDrawable,
                    animatorX,
                    animatorY,
                    animatorSize,
                    width,
                    height
                )
            }
            animatorY.addUpdateListener {
                updateBackground(
                    shapeDrawable,
                    animatorX,
                    animatorY,
                    animatorSize,
                    width,
                    height
                )
            }
            animatorSize.addUpdateListener {
                updateBackground(
                    shapeDrawable,
                    animatorX,
                    animatorY,
                    animatorSize,
                    width,
                    height
                )
            }

            // Stored before start so onDestroyView can cancel it.
            tariffForeverAnimator = combinedAnimator
            combinedAnimator.start()
        }

        // A signed-in user gets a payment link for the lifetime product; without a user the app's
        // website opens instead.
        binding.btnTariffForever.setOnClickListener {
            MyTracker.trackEvent("click_tariff_lifetime")
            val user = App.auth.currentUser
            if (user != null) {
                getLinkForPayment(
                    url = "https://pay-portal.example/payment_subscription?tariff=up_lifetime_subscription&uid=${Uri.encode(user.uid)}&email=${Uri.encode(user.email)}&platform=android",
                    body = null
                )
            } else {
                context?.openWebsiteUP()
            }

        }

        // Тариф на месяц
        binding.constLayoutMonthTariff.setOnClickListener {
            // The check marks and backgrounds are set explicitly for both rows, so exactly one row
            // appears selected after each tap.
            binding.checkMonthTariff.isChecked = true
            binding.constLayoutMonthTariff.setBackgroundResource(R.drawable.radio_tariff_selected)
            binding.checkYearTariff.isChecked = false
            binding.constLayoutYearTariff.setBackgroundResource(R.drawable.radio_tariff_regular)
            if (presenter.typeBilling == TypeBilling.RU_STORE) {
                binding.textInfoCheckedTariff.text = getString(R.string.PaymentOnceMonthRuStore)
            } else binding.textInfoCheckedTariff.text = getString(R.string.PaymentOnceMonth)

            chooseTariff = "up_month_subscription"
        }

        // Тариф на год
        binding.constLayoutYearTariff.setOnClickListener {
            // Mirrors the month handler, restoring the year selection, its RU_STORE-specific text
            // and the year product id.
            binding.checkMonthTariff.isChecked = false
            binding.constLayoutMonthTariff.setBackgroundResource(R.drawable.radio_tariff_regular)
            binding.checkYearTariff.isChecked = true
            binding.constLayoutYearTariff.setBackgroundResource(R.drawable.radio_tariff_selected)
            if (presenter.typeBilling == TypeBilling.RU_STORE) {
                binding.textInfoCheckedTariff.text = getString(R.string.PaymentOnceYearRuStore)
            } else binding.textInfoCheckedTariff.text = getString(R.string.PaymentOnceYear)

            chooseTariff = "up_year_subscription"
        }

        // Купить через Google play
        binding.btnBuySubscription.setOnClickListener {
            // Nothing happens if the fragment is no longer attached to an activity.
            activity?.let { it1 ->
                presenter.launchPurchase(it1, chooseTariff)
            }
        }

        // Купить на сайте UP!
        binding.btnBuySubscriptionWebsite.setOnClickListener {

            // chooseTariff only ever holds the month or year id, so each click tracks exactly one
            // of these events.
            if (chooseTariff == "up_month_subscription") {
                MyTracker.trackEvent("click_tariff_month")
            } else if (chooseTariff == "up_year_subscription") {
                MyTracker.trackEvent("click_tariff_year")
            }

            // Same flow as the lifetime button, but with the currently chosen tariff as the
            // product id.
            val user = App.auth.currentUser
            if (user != null) {
                getLinkForPayment(
                    url = "https://pay-portal.example/payment_subscription?tariff=${chooseTariff}&uid=${Uri.encode(user.uid)}&email=${Uri.encode(user.email)}&platform=android",
                    body = null
                )
            } else {
                context?.openWebsiteUP()
            }
        }

        // Delegates to BillingRepository and does not update this dialog directly.
        binding.btnRestorePurchases.setOnClickListener { BillingRepository.refreshSubscriptionStatus() }
    }

    /**
     * Sends a POST to the payment server and opens the link it leads to; on a network failure the
     * app's website opens instead.
     */
    private fun getLinkForPayment(url: String, body: String?) {
        // 1. Задаем тип данных (JSON) и тело запроса
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        // A null body becomes an empty body with no content type, so the request still goes out as
        // a POST.
        val requestBody = if (body != null) {
            body.toRequestBody(mediaType)
        } else {
            "".toRequestBody(null)  // Пустой RequestBody, если body == null
        }

        // 2. Создаем POST-запрос
        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        // 3. Выполняем запрос асинхронно
        val call = client.newCall(request)
        // The request runs on OkHttp's background threads and is wrapped for Firebase performance
        // tracing; UI work in the callbacks must move to the main thread.
        FirebasePerfOkHttpClient.enqueue(call, object : Callback {
            // The website is opened on the main dispatcher; if the fragment is detached by then,
            // context is null and nothing opens.
            override fun onFailure(call: Call, e: IOException) {
                // Обработка ошибки запроса
                CoroutineScope(Dispatchers.Main).launch {
                    this@PaywallDialogFragment.context?.openWebsiteUP()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response when the block ends; the URL passed on is that of the
                // last request OkHttp sent, so a server redirect decides which page opens.
                response.use {
                    if (!response.isSuccessful) {
                        CoroutineScope(Dispatchers.Main).launch {
                            this@PaywallDialogFragment.context?.openWebsiteUP()
                        }
                    }
                    // 4. Обрабатываем ответ
                    openPayLink(response.request.url.toString())
                }
            }
        })
    }

    /**
     * Records the event, then lets whichever app handles ACTION_VIEW for the URL open it, usually
     * a browser.
     */
    fun openPayLink(url: String) {
        MyTracker.trackEvent("open_pay_link")
        val httpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(httpIntent)
    }

    /**
     * Called on every animator tick; builds a new diagonal gradient from the three current
     * animated values.
     */
    private fun updateBackground(
        shapeDrawable: ShapeDrawable,
        animatorX: ValueAnimator,
        animatorY: ValueAnimator,
        animatorSize: ValueAnimator,
        width: Int,
        height: Int
    ) {
        // Skipped when the fragment is detached, because the colors need a context.
        context?.let { ctx ->
            val x = animatorX.animatedValue as Float
            val y = animatorY.animatedValue as Float
            val sizeMultiplier = animatorSize.animatedValue as Float

            // The gradient runs from (x, y) to (size + width, size + height) with a dark color at
            // both ends and a fixed color in the middle; for a 400 by 100 layout at the start,
            // that is (-400, -100) to (0, -300). CLAMP repeats the end colors beyond that line.
            val shader = LinearGradient(
                x, y, sizeMultiplier + width, sizeMultiplier + height,
                intArrayOf(
                    ContextCompat.getColor(ctx, R.color.black1C),
                    Color.parseColor("#555555"),
                    ContextCompat.getColor(ctx, R.color.black1C)
                ),
                null, Shader.TileMode.CLAMP
            )

            shapeDrawable.paint.setShader(shader)
            // Uses _binding safely because a tick can arrive after the view has been destroyed.
            _binding?.layoutTariffForever?.invalidate()
        }
    }

    // PaywallView
    override fun onLoadedProducts(isEmptyTariffs: Boolean) {
        // Only a non-empty tariff list triggers a price lookup; with no tariffs, the price fields
        // keep the values from the layout.
        if (!isEmptyTariffs) {
            chooseTariff = "up_year_subscription"
            presenter.findPrice()
        }
    }

    override fun onFoundPrice(
        formattedPriceMonth: String,
        formattedPriceYear: String,
        priceFromMonthForYear: Float,
        priceProfitYearPercent: Int,
        currencySymbol: String,
        trialDays: Int
    ) {
        // Вью может быть уже уничтожено
        if (_binding != null) {
            binding.textItemPriceMonthTariff.text = formattedPriceMonth
            binding.textItemPriceYearTariff.text = formattedPriceYear
            // The per-month price gets two decimals in the device locale and is followed by the
            // IntoMonths text; for example, 4.5 becomes "4.50" or "4,50".
            binding.textItemPriceDivideMonthYearTariff.text = String.format(
                Locale.getDefault(),
                "%.2f" + resources.getString(R.string.IntoMonths), priceFromMonthForYear
            )
            // A value of 20 is shown as the ProfitText string, a space, then "20%!".
            binding.textItemPriceProfitYearTariff.text =
                resources.getString(R.string.ProfitText) + " " + priceProfitYearPercent + "%!"
            // Both trial labels appear only when the offer has at least one trial day.
            binding.txtBuySubscriptionTrial.isVisible = trialDays > 0
            binding.txtDescriptionTrial.isVisible = trialDays > 0
        }
    }

    // RecyclerView
    inner class AboutSubscriptionAdapter(private val items: List<Int>) :
        RecyclerView.Adapter<AboutSubscriptionAdapter.ViewHolder>() {

        /**
         * Also used directly from onViewCreated with rows already attached to the table container.
         */
        inner class ViewHolder(private val binding: ItemPaywallBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(item: Int, pos: Int) {
                // The position selects the icon and subtitle from the parallel lists, while item
                // supplies the title resource.
                binding.imgItemAboutSubscription.setImageResource(iconsAboutSubscription[pos])
                binding.textItemAboutSubscription.text = getString(item)
                binding.subTextItemAboutSubscription.text =
                    getString(itemsSubTextAboutSubscription[pos])

                // itemCount is the adapter's list size, so only the 17th row loses its divider.
                if (pos == itemCount - 1) {
                    binding.dividerItemAboutSubscription.visibility = View.GONE
                }
            }
        }

        /**
         * Inflates without attaching, as RecyclerView adds the row itself; this path is unused
         * while the adapter has no RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = ItemPaywallBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.bind(item, position)

        }

        /**
         * Matches the title list's length, which bind relies on to find the last row.
         */
        override fun getItemCount(): Int = items.size
    }
}
