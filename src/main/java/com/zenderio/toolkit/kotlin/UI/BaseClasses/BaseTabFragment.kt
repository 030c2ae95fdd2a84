/*
 * Declares an abstract tab fragment that inherits BasePagerFragment unchanged.
 */
package com.zenderio.toolkit.kotlin.UI.BaseClasses

abstract class BaseTabFragment : BasePagerFragment()
