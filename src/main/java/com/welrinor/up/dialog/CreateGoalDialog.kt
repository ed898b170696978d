/*
 * Edits a goal through EditGoalPresenter, which calls back through the EditGoalView overrides here
 * to fill the form, show the deadline, category, quality and photo, and report saves, removals and
 * errors. The sheet checks the name, target count and deadline before handing them to the
 * presenter. The deadline, category and quality pickers write their results straight into
 * presenter fields. Choosing a photo requires a subscription and a signed-in user, and the picked
 * image is decoded inside the presenter's scope.
 */
package com.welrinor.up.dialog

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.welrinor.up.App
import com.welrinor.up.R
import com.welrinor.up.api.ApiResult
import com.welrinor.up.api.ErrorType
import com.welrinor.up.databinding.DialogAddGoalBinding
import com.welrinor.up.db.model.Goal
import com.welrinor.up.db.model.QualityItem
import com.welrinor.up.db.model.StatisticsQualities
import com.welrinor.up.presenter.EditGoalPresenter
import com.welrinor.up.presenter.changePhotoResult
import com.welrinor.up.util.DateFormats
import com.welrinor.up.util.MAX_LENGTH_DESCRIPTION
import com.welrinor.up.util.MAX_LENGTH_DESCRIPTION_PRO
import com.welrinor.up.util.activeLevelSystem
import com.welrinor.up.util.showDialogFragment
import com.welrinor.up.util.showMaterialDatePicker
import com.welrinor.up.util.toast
import com.welrinor.up.view.EditGoalView
import java.time.LocalDate
import kotlinx.coroutines.launch

/**
 * The goal editor: a new goal when goal is null, else that goal, with delete and undo. A photo
 * picked from the device is uploaded to the backend when the goal is saved.
 */
class CreateGoalDialog(private val goal: Goal? = null) :
    CustomBottomSheetDialog(R.layout.dialog_add_goal), EditGoalView {
    private var _binding: DialogAddGoalBinding? = null
    private val binding get() = _binding!!

    /**
     * Created lazily, on first use in onViewCreated.
     */
    private val presenter by lazy { EditGoalPresenter(this, this) }

    /** 5000 characters with an active subscription, 500 without. */
    val maxLength = if (App.appState.activeSubscribe) MAX_LENGTH_DESCRIPTION_PRO else MAX_LENGTH_DESCRIPTION

    /**
     * Registered as a property initialiser because activity result launchers must be registered
     * before the fragment is created; a cancelled pick delivers null and changes nothing.
     */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri ?: return@registerForActivityResult
        // The resolver is taken before the coroutine starts, so the work does not call
        // requireContext after the sheet may have detached.
        val resolver = requireContext().contentResolver
        presenter.launch {
            // An unreadable stream, or an image BitmapFactory cannot decode, yields null and ends
            // the coroutine without any message.
            val bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return@launch
            // Three arguments select the imported changePhotoResult, not this class's one-argument
            // override.
            changePhotoResult(presenter, bitmap, uri)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogAddGoalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.linearQualityGoalDialog.isVisible = activeLevelSystem
        // The watcher is attached before the presenter loads the goal, so text set by init also
        // updates the counter.
        binding.eTextDescriptionGoal.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // Typed or pasted text past the limit is cut back: with a limit of 500, a paste
                // reaching 520 characters is cut to 500 and the cursor is placed at the end.
                if (text.length > maxLength) {
                    // setText fires this watcher again with the shortened text, which then passes
                    // the length check.
                    binding.eTextDescriptionGoal.setText(text.take(maxLength))
                    binding.eTextDescriptionGoal.setSelection(maxLength)
                }
                // minOf keeps the outer call, which still sees the 520 characters, showing "500 /
                // 500" rather than "520 / 500".
                binding.tvCharCountDescription.text = "${minOf(text.length, maxLength)} / $maxLength"
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // initPresenter runs before init(goal), which fills the form for an existing goal.
        presenter.initPresenter()
        presenter.init(goal)

        binding.cancelEditGoal.setOnClickListener { dismiss() }
        binding.btnInfoAddGoal.setOnClickListener { activity?.showDialogFragment(AboutSmartGoalsDialog()) }
        binding.btnDeadlineGoal.setOnClickListener {
            // The picked date goes into presenter.deadline; saveGoal refuses to save while it is
            // null.
            parentActivity.showMaterialDatePicker(1, presenter.deadline) { presenter.deadline = it }
        }
        binding.btnCategoryGoalDialog.setOnClickListener {
            // A null result from the category list clears the category.
            activity?.showDialogFragment(SettingsCategoryDialog(presenter.categoryID, true) { presenter.categoryID = it?.id })
        }
        binding.btnQualityGoalDialog.setOnClickListener {
            activity?.showDialogFragment(SettingsQualityDialog(presenter.quality, true) { presenter.quality = it })
        }
        binding.btnImgGoal.setOnClickListener { choosePhoto() }
        binding.btnEditImgGoalDialog.setOnClickListener { choosePhoto() }
        binding.btnRemoveImgGoal.setOnClickListener {
            // The stored photo is deleted from the backend when the goal is saved.
            presenter.isRemoveGoalPhoto = true
            presenter.uriPhoto = null
            presenter.byteArrayPhoto = null
            presenter.urlPhotoGoal = null
        }
        // The application context is passed because this sheet closes in onRemovedGoal while that
        // work may still need a context.
        binding.btnDeleteGoal.setOnClickListener { presenter.removeGoal(requireContext().applicationContext) }
        binding.btnAddGoal.setOnClickListener { saveGoal() }
    }

    /** Photos are a subscription feature, stored under the signed-in account. */
    private fun choosePhoto() {
        // The subscription is checked before sign-in, so a free, signed-out user sees the paywall,
        // not the sign-in message.
        when {
            !App.appState.activeSubscribe -> activity?.showDialogFragment(PaywallDialogFragment())
            App.auth.currentUser == null -> context?.toast(R.string.addPhotoNeedLogIn)
            else -> pickPhoto.launch("image/*")
        }
    }

    private fun saveGoal() {
        val name = binding.eTextNameGoal.text.toString().trim()
        // A non-numeric count gives null, and 0 or a negative number is refused as well, so "0"
        // and "abc" both show the counter toast.
        val max = binding.eTextCounterGoal.text.toString().toIntOrNull()
        // The checks run in order and only the first failing one shows its toast; on any failure
        // the sheet stays open.
        when {
            name.isEmpty() -> context?.toast(R.string.PleaseEnterGoal)
            max == null || max <= 0 -> context?.toast(R.string.PleaseEnterGoalCounter)
            presenter.deadline == null -> context?.toast(R.string.PleaseEnterGoalDeadline)
            else -> presenter.saveGoal(
                name,
                binding.eTextDescriptionGoal.text.toString().trim(),
                max,
                binding.eTextRewardGoal.text.toString().trim()
            )
        }
    }

    override fun init(goal: Goal?) {
        // The same form serves adding and editing; the title and the delete button follow whether
        // a goal was given.
        binding.titleGoalDialog.setText(if (goal == null) R.string.AddGoal else R.string.EditGoal)
        binding.btnDeleteGoal.isVisible = goal != null
        // The counter is reset before the description is filled in, after which the watcher shows
        // the description's real length.
        binding.tvCharCountDescription.text = "0 / $maxLength"
        goal ?: return
        binding.eTextNameGoal.setText(goal.name)
        binding.eTextDescriptionGoal.setText(goal.description)
        // A null max leaves the field empty, because setText treats null as empty text.
        binding.eTextCounterGoal.setText(goal.max?.toString())
        binding.eTextRewardGoal.setText(goal.rewardText)
    }

    override fun saveGoalOnMain() {
        // Disabling the button blocks a second save while one is running; the ?. covers a callback
        // that arrives after the view is gone.
        _binding?.btnAddGoal?.isEnabled = false
    }

    override fun onSavedGoal(isNewGoal: Boolean) {
        // Allowing state loss lets the sheet close even if the save finishes after the activity
        // has saved its state.
        dismissAllowingStateLoss()
    }

    /** Offers the undo that restoreGoal makes, with the goal's subtasks and their reminders. */
    override fun onRemovedGoal(goal: Goal, statQualities: StatisticsQualities?) {
        // Without an activity there is nowhere to show the undo bar, so nothing is shown and the
        // sheet stays as it is.
        val activity = activity ?: return
        // The undo action captures the application context, which stays valid after this sheet and
        // the activity's views are gone.
        val appContext = activity.applicationContext
        // The goals layout is used when the activity has it; otherwise the activity's content root
        // is used.
        val anchor = activity.findViewById<View>(R.id.layoutGoals) ?: activity.findViewById(android.R.id.content)
        Snackbar.make(anchor, R.string.SuccessDeleted, Snackbar.LENGTH_LONG)
            .setAction(R.string.Undo) { presenter.restoreGoal(appContext, goal, statQualities) }
            .show()
        dismissAllowingStateLoss()
    }

    override fun onErrorChangedGoal(result: ApiResult.Error) {
        // Re-enables the save button that saveGoalOnMain disabled, so the user can retry.
        _binding?.btnAddGoal?.isEnabled = true
        // CONNECTION errors get the connection message; every other error type gets the server
        // message.
        context?.toast(if (result.type == ErrorType.CONNECTION) R.string.connection_error else R.string.server_error)
    }

    override fun changeDeadline(deadline: LocalDate?) {
        // Without a deadline, the label falls back to its placeholder text.
        binding.textDeadlineGoalDialog.text = deadline?.format(DateFormats.readableDate) ?: getString(R.string.deadline)
    }

    override fun changeCategory(nameCategory: String?) {
        binding.textCategoryGoalDialog.text = nameCategory ?: getString(R.string.Category)
    }

    override fun changeQuality(quality: QualityItem?) {
        // A null quality restores the placeholder label and a grey tint.
        binding.textQualityGoalDialog.text = quality?.name ?: getString(R.string.SphereOfLife)
        binding.iconQualityGoalDialog.imageTintList = ColorStateList.valueOf(
            quality?.let { Color.parseColor(it.color) } ?: ContextCompat.getColor(requireContext(), R.color.gray_dusty)
        )
    }

    override fun changeUrlPhotoGoal(urlPhotoGoal: String?) {
        // Glide ties the load to this fragment's lifecycle; a null URL only hides the image.
        if (urlPhotoGoal != null) Glide.with(this).load(urlPhotoGoal).centerCrop().into(binding.imgGoalDialog)
        showPhoto(urlPhotoGoal != null)
    }

    override fun changePhotoResult(bitmap: Bitmap) {
        binding.imgGoalDialog.setImageBitmap(bitmap)
        showPhoto(true)
    }

    /**
     * The image with its edit row and the add-photo button are never visible at the same time.
     */
    private fun showPhoto(shown: Boolean) {
        binding.imgGoalDialog.isVisible = shown
        binding.linearBtnEditImgGoalDialog.isVisible = shown
        binding.btnImgGoal.isVisible = !shown
    }
}
