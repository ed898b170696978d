/*
 * Marker interface with no members, for a task header view.
 */
package com.welrinor.up.view

interface TaskHeaderView
