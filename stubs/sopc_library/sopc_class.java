//** Stand-in for SOPC Builder's sopc_class: a component class's name.
package sopc_library;

public class sopc_class {
   String m_name;

   public sopc_class( String name ) { m_name = name; }

   public String get_name() { return( m_name ); }
}
