package a2

object b_2 {
    fun y(value: Any?): Any? = value
}
