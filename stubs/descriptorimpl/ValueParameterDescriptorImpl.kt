// Stands in for kotlin-reflect's ValueParameterDescriptorImpl, which ParameterDescriptorImpl already models.
package descriptorimpl

typealias ValueParameterDescriptorImpl = ParameterDescriptorImpl
