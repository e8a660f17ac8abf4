/*
 * Empty class with no fields, so only its type carries meaning.
 */
package com.telnovel.framework.event

class KickOut
