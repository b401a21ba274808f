// Stand-in for kotlin-reflect's FunctionDescriptorImpl (a constructor): its value parameters.
package descriptorimpl

class FunctionModelImpl(@JvmField val valueParameters: List<*>)
