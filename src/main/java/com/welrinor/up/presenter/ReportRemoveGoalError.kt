/*
 * Hands a failed removal result to the view; the cast throws on any non-error result.
 */
package com.welrinor.up.presenter

import com.welrinor.up.api.ApiResult

fun EditGoalPresenter.reportRemoveGoalError(result: ApiResult<Boolean>) {
    view.onErrorChangedGoal(result as ApiResult.Error)
}
