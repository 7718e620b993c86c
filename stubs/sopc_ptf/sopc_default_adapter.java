//** Stand-in for SOPC Builder's sopc_default_adapter.
package sopc_ptf;

import sopc_library.sopc_class;

public class sopc_default_adapter {
   protected sopc_module
   get_adapter( sopc_system system, sopc_class adapter_class )
   {
      return( new sopc_module( adapter_class.get_name() ) );
   }

   //** The adapter's slave port takes the master's plain settings, its master port the slave's
   protected void
   propagate_interface_assignments( sopc_master master, sopc_slave slave, sopc_master new_master, sopc_slave new_slave )
   {
      slave.set_sbi_assignment( "Bus_Type", master.get_bus_type() );
      slave.set_sbi_assignment( "Data_Width", Integer.toString( master.get_data_width() ) );
      new_master.set_sbi_assignment( "Bus_Type", new_slave.get_bus_type() );
      new_master.set_sbi_assignment( "Data_Width", Integer.toString( new_slave.get_data_width() ) );
   }
}
