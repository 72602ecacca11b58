/*
 * Extension helpers that fetch a ViewModel via ViewModelProvider, scoped to an activity, a
 * fragment, or a fragment's host activity.
 */
package com.pelratec.common.base

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

fun <T : ViewModel> AppCompatActivity.getViewModel(clazz: Class<T>): T =
    ViewModelProvider(this).get(clazz)

fun <T : ViewModel> Fragment.getViewModel(clazz: Class<T>): T =
    ViewModelProvider(this).get(clazz)

/**
 * Fragments of one activity share this instance; requireActivity throws if the fragment is
 * detached.
 */
fun <T : ViewModel> Fragment.getViewModelOfActivity(clazz: Class<T>): T =
    ViewModelProvider(requireActivity()).get(clazz)
