/*
 * A single request to move a pager to its next page.
 */
package com.welrinor.up.view

interface ViewPagerNavigation {
    fun navigateToNextPage()
}
