/*
 * Models a connection status as three boolean flags plus an optional message, with ready-made
 * preset instances and a factory for error states.
 */
package com.allerex.wifiaudiostreaming

data class ConnectionState(
    val isConnected: Boolean = false,
    val isError: Boolean = false,
    val isWaiting: Boolean = false,
    val errorMessage: String? = null
) {
    companion object {
        val Connected = ConnectionState(isConnected = true)
        val Waiting = ConnectionState(isWaiting = true)
        /**
         * Uses every default, so all flags are false and there is no message.
         */
        val Disconnected = ConnectionState()

        // Фабрика состояния ошибки
        fun Error(message: String?) = ConnectionState(isError = true, errorMessage = message)
    }
}
