/*
 * Holds logger settings assembled through a builder: tag, file prefix, level, name filters, disk
 * and cache directories, and console and debug switches. Builder setters record values and return
 * the builder for chaining. The directory and prefix setters validate their input and throw IO
 * exceptions before storing anything. Building copies the builder into a strategy, where an unset
 * tag or prefix falls back to a fixed default and unset switches become false.
 */
package com.telnovel.framework.logger

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class FormatStrategy(builder: Builder) {
    var tag: String = "XUELEI"
    var diskDir: String? = null
    var prefix: String = "masLog"
    /**
     * Stays null when the builder never set a level; no default is applied.
     */
    var level: Int? = null
    var filter: MutableList<String> = ArrayList()
    var cacheDir: String? = null
    var console: Boolean = false
    var debugMode: Boolean = false

    init {
        this.tag = builder.tag ?: this.tag
        this.diskDir = builder.diskDir
        this.cacheDir = builder.cacheDir
        this.prefix = builder.prefix ?: this.prefix
        this.level = builder.level
        this.console = builder.console ?: false
        this.debugMode = builder.debugMode ?: false

        // Entries are copied into this strategy's own list, so later builder additions do not
        // reach it.
        this.filter.addAll(builder.filter)
    }

    class Builder {
        var tag: String? = null
        var diskDir: String? = null
        var prefix: String? = null
        var level: Int? = null
        var filter: MutableList<String> = ArrayList()
        var cacheDir: String? = null
        var console: Boolean? = null
        var debugMode: Boolean? = null

        /**
         * Each call builds a new strategy from the builder's current values.
         */
        fun build(): FormatStrategy {
            return FormatStrategy(this)
        }

        fun tag(tag: String): Builder {
            this.tag = tag
            return this
        }

        fun diskDir(diskDir: String): Builder {
            if (diskDir.isEmpty())
                throw IOException("diskDir can not be empty")
            // Checks run in order: empty string, then missing path, then a regular file; only an
            // existing directory is stored.
            if (!File(diskDir).exists())
                throw FileNotFoundException("can not found $diskDir or no permission")
            if (File(diskDir).isFile)
                throw IOException("$diskDir is a file")

            this.diskDir = diskDir

            return this
        }

        fun cacheDir(cacheDir: String): Builder {
            if (cacheDir.isEmpty())
                throw IOException("cacheDir can not be empty")
            if (!File(cacheDir).exists())
                throw FileNotFoundException("can not found $cacheDir")
            if (File(cacheDir).isFile)
                throw IOException("$cacheDir is a file")

            this.cacheDir = cacheDir

            return this
        }

        fun prefix(prefix: String): Builder {
            if (prefix.isEmpty())
                throw IOException("prefix can not be empty")

            this.prefix = prefix
            return this
        }

        fun level(level: Int): Builder {
            this.level = level
            return this
        }

        fun console(console: Boolean): Builder {
            this.console = console
            return this
        }

        fun debug(debugMode: Boolean): Builder {
            this.debugMode = debugMode
            return this
        }

        fun addFilter(vararg name: String): Builder {
            // Names are appended, so repeated calls accumulate and duplicates are kept.
            filter.addAll(name)
            return this
        }
    }

    companion object {
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
