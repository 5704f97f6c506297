/*
 * Subclasses FileProvider without changes, so it behaves just as FileProvider does.
 */
package com.peldevia.ads

import androidx.core.content.FileProvider

class ProxyFileProvider : FileProvider()
