package paycore

enum class LocaleSetting {
    System,
    Ru,
    En,
}
