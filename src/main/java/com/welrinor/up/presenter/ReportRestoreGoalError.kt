/*
 * Forwards a failed restore result to the view; the cast throws on any non-error result.
 */
package com.welrinor.up.presenter

import com.welrinor.up.api.ApiResult

fun EditGoalPresenter.reportRestoreGoalError(result: ApiResult<String>) {
    view.onErrorChangedGoal(result as ApiResult.Error)
}
