/*
 * Looks up a log4j Logger by name, cast to the core Logger class.
 */
package com.gitlab.quanovik.fabric.potatocore.util

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.core.Logger

object Util

fun Util.getLogger(name: String) = LogManager.getLogger(name) as Logger
