/*
 * Declares the read-only list of items a presenter exposes.
 */
package com.welrinor.up.presenter

interface CrudPresenter<T> {
    val items: List<T>
}
