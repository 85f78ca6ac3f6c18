// Stand-in for EasyFloat's show patterns (only the one this app uses).
package com.lzf.easyfloat.enums

enum class ShowPattern { ALL_TIME }
