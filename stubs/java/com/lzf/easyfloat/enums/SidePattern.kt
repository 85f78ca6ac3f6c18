// Stand-in for EasyFloat's side patterns (only the one this app uses).
package com.lzf.easyfloat.enums

enum class SidePattern { DEFAULT }
