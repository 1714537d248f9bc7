/*
 * Keeps check table descriptors in a SmartCollection keyed by their upper-cased name. Callers can
 * test for a descriptor or fetch one by name in any letter case, or walk the descriptors by index
 * up to getSize.
 */
package com.sap.mdi;

public final class CheckTableDescriptors
{
    SmartCollection descriptors = new SmartCollection();


    CheckTableDescriptors()
    {
    }


    void add(CheckTableDescriptor descriptor)
    {
        // Both add overloads key by descriptor.name, which the descriptor constructor has already
        // upper-cased.
        descriptors.add(descriptor, descriptor.name);
    }


    void add(String name,
             String objectType,
             String methodName,
             String parameterName,
             String fieldName,
             String release)
    {
        CheckTableDescriptor descriptor = new CheckTableDescriptor(name,
                                                                   objectType,
                                                                   methodName,
                                                                   parameterName,
                                                                   fieldName,
                                                                   release);

        descriptors.add(descriptor, descriptor.name);
    }


    public boolean exists(String name)
    {
        // The argument is upper-cased to match the key stored by add, so exists("abc") and
        // exists("ABC") give the same answer.
        return descriptors.exists(name.toUpperCase());
    }


    public CheckTableDescriptor getCheckTableDescriptor(int index)
    {
        return (CheckTableDescriptor) descriptors.getItem(index);
    }


    public CheckTableDescriptor getCheckTableDescriptor(String name)
    {
        return (CheckTableDescriptor) descriptors.getItem(name.toUpperCase());
    }


    public int getSize()
    {
        return descriptors.getSize();
    }
}
