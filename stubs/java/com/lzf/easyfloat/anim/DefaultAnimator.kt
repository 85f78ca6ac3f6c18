// Stand-in for EasyFloat's default show/hide animator: floats appear without animation.
package com.lzf.easyfloat.anim

open class DefaultAnimator
